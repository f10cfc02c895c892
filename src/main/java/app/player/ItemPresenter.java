/*
 * Leanback presenter that renders any item as a focusable text chip showing String.valueOf(item)
 * and forwards clicks, with itself as the source, to the Listener. The nextFocusUp and
 * nextFocusDown ids are read at bind time, so they must be set before the row binds, and they
 * apply to every chip of this presenter.
 */
package app.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

/**
 * A text chip of a player row (flags, episode groups, episodes, parts); nextFocusUp/Down are the
 * D-pad targets VideoActivityTask sets (0 leaves the default).
 */
public class ItemPresenter extends Presenter {

    public interface Listener {
        /**
         * The presenter is passed so one listener shared by several rows can tell which row's chip
         * was clicked.
         */
        void onItemClick(ItemPresenter presenter, Object item);
    }

    public int nextFocusUp;
    public int nextFocusDown;
    private final Listener listener;

    public ItemPresenter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        // These padding values are pixels, not dp.
        view.setPadding(16, 8, 16, 8);
        view.setTextColor(parent.getResources().getColor(R.color.player_text, null));
        view.setBackgroundResource(R.color.player_item);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        TextView view = (TextView) holder.view;
        view.setText(String.valueOf(item));
        // 0 means unset and leaves Android's default focus search in place.
        if (nextFocusUp != 0) view.setNextFocusUpId(nextFocusUp);
        if (nextFocusDown != 0) view.setNextFocusDownId(nextFocusDown);
        view.setOnClickListener(v -> listener.onItemClick(this, item));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Clears the click listener so a recycled view can't report its previous item.
        holder.view.setOnClickListener(null);
    }
}
