package app.player;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode row of Video1Activity: one chip per episode; the chosen one is marked activated.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.Holder> {

    public interface Listener {
        void onEpisodeClick(int position);
    }

    public final List<Object> items = new ArrayList<>();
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
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setPadding(16, 8, 16, 8);
        view.setTextColor(parent.getResources().getColor(R.color.player_text, null));
        view.setBackgroundResource(R.color.player_item);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(String.valueOf(items.get(position)));
        view.setActivated(position == selected);
        view.setOnClickListener(v -> listener.onEpisodeClick(holder.getBindingAdapterPosition()));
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
