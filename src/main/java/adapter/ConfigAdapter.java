/*
 * Lists ShowItem entries in item_setting_config rows. Each bind gives the row's item to two shared
 * click listener classes, which reach back through this adapter to listener. The constructor
 * copies the entries into the adapter's own list, so later additions to the caller's list do not
 * show here.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.ViewClickListener;
import model.ShowItem;

/**
 * The rows of the saved configs list: a click chooses the entry (ViewClickListener kind 2), the
 * remove mark hands it to the dialog (ActionClickListener kind 3).
 */
public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.Holder> {

    public final Object listener;
    public final List<ShowItem> items = new ArrayList<>();

    public ConfigAdapter(Object listener, List<? extends ShowItem> items) {
        this.listener = listener;
        // The adapter's own ArrayList, so the caller keeps its list and this one can change
        // without touching it.
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_config, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShowItem item = items.get(position);
        // Falls back to the value when the name is null or empty, so an entry with no name still
        // shows a readable line.
        holder.name.setText(item.getName() == null || item.getName().isEmpty() ? item.getValue() : item.getName());
        // Built again on each bind so the listener always carries the item of the row as it is now
        // bound; kind 2 selects choosing the entry.
        holder.name.setOnClickListener(new ViewClickListener(this, item, 2));
        // Kind 3 with the same item selects the remove path, kept apart from choosing.
        holder.remove.setOnClickListener(new ActionClickListener(this, item, 3));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView remove;

        public Holder(View view) {
            super(view);
            // Looked up once per holder and reused on every rebind.
            name = view.findViewById(R.id.name);
            remove = view.findViewById(R.id.remove);
        }
    }
}
