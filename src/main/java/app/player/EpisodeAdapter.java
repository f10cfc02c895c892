/*
 * Shows one chip per episode in a RecyclerView row, marks the selected index as activated and
 * reports clicks by adapter position to the Listener. submit replaces the list and resets the
 * selection to 0, select moves it; both rebind every row, so only one chip stays activated.
 */
package app.player;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fsttaf.viq.R;

import java.util.List;

import adapter.ChipAdapter;

/**
 * The episode row of Video1Activity: one chip per episode; the chosen one is marked activated.
 */
public class EpisodeAdapter extends ChipAdapter<Object> {

    public interface Listener {
        void onEpisodeClick(int position);
    }

    public int selected;
    private final Listener listener;

    public EpisodeAdapter(Listener listener) {
        this.listener = listener;
    }

    /** Replaces the episodes. */
    public void submit(List list) {
        items.clear();
        items.addAll(list);
        selected = 0;
        notifyDataSetChanged();
    }

    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent must create a TextView item view, because onBindViewHolder casts itemView to
        // one.
        Holder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setBackgroundResource(R.color.player_item);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(String.valueOf(items.get(position)));
        view.setActivated(position == selected);
        // The position is read at click time rather than captured at bind time, so it stays right
        // after rows move; it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        view.setOnClickListener(v -> listener.onEpisodeClick(holder.getBindingAdapterPosition()));
    }
}
