/*
 * Shows four fixed display toggles as plain TextViews. Row labels come from the display_options
 * string array, and each row's on/off state is read from AppUtils at bind time. A redraw after a
 * click therefore shows the new value without the adapter storing any state.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import app.listener.ItemClickListener;
import app.util.AppUtils;

/**
 * The player's display options (clock, speed, position/duration, mini progress): each row shows
 * its switch as activated; a click (ItemClickListener default action) toggles it and redraws.
 */
public class DisplayAdapter extends RecyclerView.Adapter<DisplayAdapter.Holder> {

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setPadding(16, 8, 16, 8);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(holder.text.getResources().getStringArray(R.array.display_options)[position]);
        // Order must match display_options: row 0 time, 1 speed, 2 duration, 3 mini progress.
        // Position 2, for example, activates the row when isDisplayDuration is true.
        boolean[] states = {AppUtils.isDisplayTime(), AppUtils.isDisplaySpeed(), AppUtils.isDisplayDuration(), AppUtils.isDisplayMiniProgress()};
        holder.text.setActivated(states[position]);
        // The position is passed so the shared listener knows which of the four switches to flip;
        // kind 1 selects this adapter's case.
        holder.text.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        // Must equal the length of both the states array and the label array, or binding reads
        // past their end.
        return 4;
    }
}
