package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The quality row of the player's detail (one chip per quality name); nextFocusUp is the D-pad
 * target above it (0 leaves the default).
 */
public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.Holder> {

    public interface Listener {
        void onQualityClick(int position);
    }

    public final List<String> items = new ArrayList<>();
    public int nextFocusUp;
    private final Listener listener;

    public QualityAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setPadding(16, 8, 16, 8);
        view.setTextColor(parent.getResources().getColor(R.color.player_text, null));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position));
        if (nextFocusUp != 0) view.setNextFocusUpId(nextFocusUp);
        view.setOnClickListener(v -> listener.onQualityClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
