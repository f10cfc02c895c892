/*
 * Shows option labels in item_setting_option rows and keeps the chosen index in mode. A click sets
 * mode from the holder's current position, redraws all rows so the selection moves, then tells the
 * listener. The checked flag only adds a check mark to the chosen row's label; it does not change
 * which row is chosen.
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

/**
 * A list of option labels for the settings dialogs; {@link #mode} is the chosen row, shown
 * selected, and a click hands the row to the listener.
 */
public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.Holder> {

    /** Told of a chosen row. */
    public interface Listener {
        void onModeSelected(int position);
    }

    public final List<String> items = new ArrayList<>();
    public final Listener listener;
    /**
     * Index into items; a value outside 0 to size minus 1 leaves no row selected.
     */
    public int mode;
    public boolean checked;

    public ModeAdapter(List<String> items, int mode, Listener listener) {
        this.items.addAll(items);
        this.mode = mode;
        this.listener = listener;
    }

    /** Marks the chosen row as checked (or not) and redraws. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView text = (TextView) holder.itemView;
        // With mode 1 and checked true, row 1 shows its label followed by " ✓"; with checked false
        // it shows the plain label but is still selected.
        text.setText(position == mode && checked ? items.get(position) + " ✓" : items.get(position));
        text.setSelected(position == mode);
        text.setOnClickListener(v -> {
            // Read at click time instead of captured at bind, so the index stays right after rows
            // shift.
            mode = holder.getBindingAdapterPosition();
            // Full redraw so the old row loses its selected state and the new one gains it.
            notifyDataSetChanged();
            // The listener may be null; the selection still moves then.
            if (listener != null) listener.onModeSelected(mode);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
