/*
 * Handles clicks on rows of two kinds of RecyclerView adapter, with each listener bound to one
 * adapter, one row position and an action code. Action 0 treats the adapter as a speed list:
 * picking a row other than the current one applies that row's entry, and the popup is dismissed
 * either way. Every other action treats it as a DisplayAdapter, whose first four rows each flip
 * one stored display preference before all rows are redrawn.
 */
package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DisplayAdapter;
import app.util.AppUtils;
import prefs.AppPreferences;

public final class ItemClickListener implements View.OnClickListener {

    public final int action;

    public final RecyclerView.Adapter adapter;

    /**
     * Captured when the listener is created, so it does not follow the row if items shift
     * afterwards.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                androidx.media3.ui.b_2.d_2 speedAdapter = (androidx.media3.ui.b_2.d_2) this.adapter;
                int selected = this.position;
                // When the clicked position equals the adapter's stored index, nothing is applied
                // but the popup still closes.
                if (selected != speedAdapter.f) {
                    androidx.media3.ui.b_2.b(speedAdapter.this$0, speedAdapter.e[selected]);
                }

                speedAdapter.this$0.k.dismiss();
                return;
            }
            default: {
                DisplayAdapter displayAdapter = (DisplayAdapter) this.adapter;
                int selected = this.position;
                // Positions 0 to 3 toggle time, speed, duration and mini progress. Any other
                // position writes nothing but still refreshes.
                if (selected == 0) {
                    AppPreferences.putBoolean("display_time", !AppUtils.isDisplayTime());
                } else if (selected == 1) {
                    AppPreferences.putBoolean("display_speed", !AppUtils.isDisplaySpeed());
                } else if (selected == 2) {
                    AppPreferences.putBoolean("display_duration", !AppUtils.isDisplayDuration());
                } else if (selected == 3) {
                    AppPreferences.putBoolean("display_mini_progress", !AppUtils.isDisplayMiniProgress());
                }

                // Rebinds every row, not just the clicked one.
                displayAdapter.notifyItemRangeChanged(0, displayAdapter.getItemCount());
            }
        }
    }
}
