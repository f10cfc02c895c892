/*
 * Shows KeepEntry favourites with the same holder, layout and bind helper as HistoryAdapter,
 * putting the site name where history shows its remark. Delete mode is held here and applied on
 * each bind. The click and long-press listeners carry kind 5, so they reach the favourites
 * handling and not the history one.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callback.LongPressActions;
import app.listeners.ActionClickListener;
import app.ui.VodItemBinding;
import model.KeepEntry;

/**
 * The cards of the favourites screen. A click opens the favourite, or deletes it in delete mode;
 * a long press turns delete mode on. The {@code listener} is the favourites screen.
 */
public class KeepAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    /** The favourites screen. */
    public interface KeepAdapterListener {
    }

    public final KeepAdapterListener listener;
    public final List<KeepEntry> items = new ArrayList<>();
    /**
     * Read at bind time; set it through setDeleteMode so the rows are redrawn.
     */
    public boolean deleteMode;

    public KeepAdapter(KeepAdapterListener listener) {
        this.listener = listener;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Rebinds rows 0 to count minus 1, so each card shows or hides its delete mark at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HistoryAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryAdapter.Holder(VodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.Holder holder, int position) {
        KeepEntry item = items.get(position);
        // The site name fills the remark slot, and a null or empty site name hides that line.
        HistoryAdapter.bind(holder.binding, item.getVodName(), item.siteName, item.getVodPic(), deleteMode);
        holder.itemView.setOnClickListener(new ActionClickListener(this, item, 5));
        holder.itemView.setOnLongClickListener(new LongPressActions(this, 5));
    }
}
