/*
 * Shows history-size choices as adapter_keyword text rows and marks the row at selected as
 * activated. The list is the caller's own, not a copy. Moving the mark needs a new selected value
 * followed by a rebind.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.List;

import app.listeners.ViewClickListener;
import entity.HistoryItem;

/**
 * The list of the history-size dialog; the {@code selected} row is marked.
 */
public class HistorySizeAdapter extends RecyclerView.Adapter<HistorySizeAdapter.Holder> {

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public final Object listener;
    public final List<HistoryItem> items;
    /**
     * Row index of the current choice; it starts at 0, so the first row is marked until a caller
     * sets it.
     */
    public int selected;

    public HistorySizeAdapter(Object listener, List<HistoryItem> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_keyword, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HistoryItem item = items.get(position);
        holder.text.setText(item.label);
        holder.text.setActivated(position == selected);
        // Kind 4 with the row's HistoryItem lets ViewClickListener pass the choice on through this
        // adapter's listener.
        holder.itemView.setOnClickListener(new ViewClickListener(this, item, 4));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
