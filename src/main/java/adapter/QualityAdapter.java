/*
 * Fills ChipAdapter chips with quality names and reports the position of the clicked chip to the
 * Listener.
 */
package adapter;

import android.widget.TextView;

/**
 * The quality row of the player's detail (one chip per quality name); nextFocusUp is the D-pad
 * target above it (0 leaves the default).
 */
public class QualityAdapter extends ChipAdapter<String> {

    public interface Listener {
        void onQualityClick(int position);
    }

    public int nextFocusUp;
    private final Listener listener;

    public QualityAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position));
        // Set only when non-zero, so the chip otherwise keeps the upward focus the framework
        // picks.
        if (nextFocusUp != 0) view.setNextFocusUpId(nextFocusUp);
        // The position is taken from the holder at click time, so it matches the chip as it is
        // bound now.
        view.setOnClickListener(v -> listener.onQualityClick(holder.getBindingAdapterPosition()));
    }
}
