/*
 * Row holder for the live channel list, in which the TextView is the whole row. bind rewrites the
 * text and selection and installs a fresh ActionClickListener holding this holder, the item and
 * 10.
 */
package presenter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionClickListener;
import model.ChannelItem;

/** A row of the live channel list; a click hands the channel to the listener (the live screen). */
public class LiveChannelHolder extends RecyclerView.ViewHolder {
    public final Object listener;
    public final TextView text;

    public LiveChannelHolder(TextView view, Object listener) {
        super(view);
        this.text = view;
        this.listener = listener;
    }

    public void bind(ChannelItem item, boolean selected) {
        // Two spaces separate index and name; for example, index 3 and name News give "3  News".
        text.setText(item.episode.index + "  " + item.episode.getName());
        text.setSelected(selected);
        text.setOnClickListener(new ActionClickListener(this, item, 10));
    }
}
