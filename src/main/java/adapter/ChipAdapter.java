/*
 * Base adapter for a row of chips. Subclasses fill the public items list and bind each chip's text
 * and click, while this class builds every chip in code as a plain focusable TextView.
 * getItemCount follows items directly, so callers must notify after changing the list.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

/** A row of focusable text chips of the player (QualityAdapter, the episode row of Video1Activity). */
public abstract class ChipAdapter<T> extends RecyclerView.Adapter<ChipAdapter.Holder> {

    public final List<T> items = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Focusable so D-pad navigation can step from chip to chip.
        view.setFocusable(true);
        view.setPadding(16, 8, 16, 8);
        // The null theme reads the colour resource as it is, without applying a theme.
        view.setTextColor(parent.getResources().getColor(R.color.player_text, null));
        return new Holder(view);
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
