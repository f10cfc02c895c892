/*
 * Row holder for the live group list, in which the TextView is the whole row. bind writes the
 * group's name and selection state and replaces the click listener with a new ViewClickListener
 * holding this holder, the item and 8. Because the listener is rebuilt on every bind, a recycled
 * row always refers to the item it currently shows.
 */
package presenter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ViewClickListener;
import model.LiveItem;

/** A row of the live group list; a click reports its group to the listener. */
public class LiveHolder extends RecyclerView.ViewHolder {

    public interface Listener {
        void onLiveClick(LiveItem item);
    }

    public final Listener listener;
    public final TextView text;

    public LiveHolder(TextView view, Listener listener) {
        super(view);
        this.text = view;
        this.listener = listener;
    }

    public void bind(LiveItem item, boolean selected) {
        text.setText(item.group.getName());
        text.setSelected(selected);
        text.setOnClickListener(new ViewClickListener(this, item, 8));
    }
}
