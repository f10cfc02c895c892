/*
 * Base adapter that inflates item_home_line as a single TextView per entry. On each bind it asks
 * the subclass for the line's text and then for its click wiring. Subclasses replace or fill items
 * and notify on their own. items is a raw List, so one list can mix item types.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A short list of one-line entries (the home's history, favourites and hot-ranking lists).
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    public final Context context;
    /**
     * Not final, so subclasses may swap in another list; null shows no rows.
     */
    public List items = new ArrayList<>();

    public ItemAdapter(Context context) {
        this.context = context;
    }

    /** The line shown for item. */
    protected abstract String textOf(Object item);

    /** Wires the click of the line showing item. */
    protected abstract void bindClick(View view, Object item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, or this cast throws.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_line, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        holder.text.setText(textOf(item));
        // Wired again on every bind, since holders are reused for other items.
        bindClick(holder.text, item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
