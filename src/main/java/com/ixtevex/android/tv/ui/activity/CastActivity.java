/*
 * Lists DLNA renderers found by a background search and casts the intent's URL to the one the user
 * picks. castTo stops any other renderer, sends the URL and, when play() succeeds, posts a task
 * for the casting state. While casting is set, updateState and checkState keep scheduling the next
 * check through SwitchRunnable 24 and pendingTask. The checks stop when the renderer reports
 * STOPPED, stopCast runs or the screen is destroyed. The action button stops, casts again or
 * leaves, depending on casting and on whether a renderer was chosen.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import app.callback.CastActivityTask;
import app.callback.CastClickListener;
import app.util.ActionRunnable;
import app.util.SwitchRunnable;
import base.BaseActivity;
import dlna.DlnaDevice;
import dlna.DlnaSearch;
import layouts.ControlBinding;

/**
 * Casts the playing episode's URL to a DLNA renderer on the network: searches the renderers,
 * sends the URL to the chosen one, follows its play state and stops it.
 */
public class CastActivity extends BaseActivity {

    /** The cast playback: the renderer that was sent the URL. */
    public static final class CastPlayer {
        /**
         * Set by castTo and kept after a cast ends, so the action button can cast to the same
         * renderer again.
         */
        public DlnaDevice device;

        public void stop() {
            if (device != null) device.stop();
        }

        public String getState() {
            // With no renderer chosen the state is STOPPED, which ends checkState's loop.
            return device == null ? DlnaDevice.STOPPED : device.getState();
        }
    }

    /** The views of activity_cast; control is the action bar. */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final TextView name;
        public final TextView state;
        public final TextView search;
        public final TextView refresh;
        public final RecyclerView devices;
        public final ControlBinding control;

        Binding(View view) {
            root = (LinearLayout) view;
            name = view.findViewById(R.id.cast_name);
            state = view.findViewById(R.id.cast_state);
            search = view.findViewById(R.id.cast_search);
            refresh = view.findViewById(R.id.cast_refresh);
            devices = view.findViewById(R.id.cast_devices);
            // The action bar is bound from its own included view, not from the root.
            control = ControlBinding.bind(view.findViewById(R.id.cast_control));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public Binding binding;
    /**
     * final, so one holder lasts for the whole screen and only its device changes.
     */
    public final CastPlayer player = new CastPlayer();
    /** Run 800 ms after each state refresh (SwitchRunnable 24): the next state check. */
    public Runnable pendingTask;
    public final List<DlnaDevice> devices = new ArrayList<>();
    /**
     * Also the guard for the check loop: checkState returns at once when it is false.
     */
    public boolean casting;
    /**
     * Read once in initViews; every renderer chosen is sent this same URL.
     */
    private String url;
    private final DeviceAdapter adapter = new DeviceAdapter();

    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, CastActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public ViewBinding createBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_cast, null, false));
    }

    @Override
    public void initViews() {
        url = getIntent().getStringExtra("url");
        binding.name.setText(getIntent().getStringExtra("title"));
        binding.devices.setLayoutManager(new LinearLayoutManager(this));
        binding.devices.setAdapter(adapter);
        // Must exist before updateState(false) runs just below, which removes it from the action
        // view's queue.
        pendingTask = new CastActivityTask(this, 1);
        // Starts stopped, so the action button first reads as search.
        updateState(false);
        searchDevices();
    }

    @Override
    public void bindListeners() {
        binding.refresh.setOnClickListener(new CastClickListener(this, 0));
        binding.control.actionView.setOnClickListener(new CastClickListener(this, 1));
        binding.search.setOnClickListener(new CastClickListener(this, 2));
    }

    /** Forgets the renderers found so far. */
    public void refreshDevices() {
        // Only empties the list; it doesn't start a new search.
        devices.clear();
        adapter.notifyDataSetChanged();
    }

    /** Searches the network for renderers, off the main thread. */
    public void searchDevices() {
        App.executeAsync(() -> {
            // The network search blocks, so it runs on the executor. The list is swapped on the
            // main thread because the adapter reads devices there.
            List<DlnaDevice> found = DlnaSearch.search();
            App.postToMainThread(() -> {
                // The result can arrive after the screen has closed; its views are then left
                // alone.
                if (isDestroyed()) return;
                devices.clear();
                devices.addAll(found);
                adapter.notifyDataSetChanged();
                // A non-empty result leaves the state text as it was.
                if (found.isEmpty()) binding.state.setText(R.string.cast_no_device);
            });
        });
    }

    /** Sends the URL to device and starts it there. */
    public void castTo(DlnaDevice device) {
        // Compared by reference. Casting again to the same renderer doesn't stop it first, but
        // switching to another renderer stops the old one.
        if (player.device != null && player.device != device) player.device.stop();
        player.device = device;
        device.setMediaUrl(url);
        // If play() returns false, the screen goes back to the stopped state. On success the
        // casting state is entered on a later main-thread turn.
        if (device.play()) {
            App.postToMainThread(new CastActivityTask(this, 0));
        } else {
            updateState(false);
        }
    }

    /** The action button: stops a running cast, or casts again to the chosen renderer, or leaves. */
    public static void onActionClick(CastActivity activity, View view) {
        // Checked in order: a running cast is stopped first; a chosen but idle renderer is cast to
        // again; with none chosen, ActionRunnable 22 runs.
        if (activity.casting) {
            App.postToMainThread(new CastActivityTask(activity, 2));
        } else if (activity.player.device != null) {
            activity.castTo(activity.player.device);
        } else {
            App.postToMainThread(new ActionRunnable(activity, 22));
        }
    }

    /** Shows whether a cast runs, and while it runs keeps checking the renderer. */
    public void updateState(boolean casting) {
        this.casting = casting;
        binding.control.actionView.setText(casting ? R.string.cast_stop : R.string.cast_search);
        binding.state.setText(casting ? R.string.cast_playing : R.string.cast_stopped);
        // Casting schedules the next check. Stopping removes pendingTask from the action view's
        // queue, so no check runs after the cast ends.
        if (casting) new SwitchRunnable(this, 24).run();
        else binding.control.actionView.removeCallbacks(pendingTask);
    }

    /** Reads the renderer's state; a stopped renderer ends the cast. */
    public void checkState() {
        // Drops a check that fires after destroy or after the cast was stopped.
        if (isDestroyed() || !casting) return;
        String state = player.getState();
        if (DlnaDevice.STOPPED.equals(state)) {
            updateState(false);
            return;
        }
        // Any state other than STOPPED or PAUSED shows as playing.
        binding.state.setText(DlnaDevice.PAUSED.equals(state) ? R.string.cast_paused : R.string.cast_playing);
        // Schedules the next check, so checks repeat until the renderer stops or casting is
        // cleared.
        new SwitchRunnable(this, 24).run();
    }

    /** Stops the renderer and ends the cast. */
    public void stopCast() {
        // stop() does nothing when no renderer was chosen, so in that case only the UI is reset.
        player.stop();
        updateState(false);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so a check still in the queue returns at once.
        casting = false;
        super.onDestroy();
    }

    private final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setFocusable(true);
            // These values are raw pixels, not dp.
            view.setPadding(16, 16, 16, 16);
            view.setTextColor(getResources().getColor(R.color.player_text, null));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DlnaDevice device = devices.get(position);
            ((TextView) holder.itemView).setText(device.getName());
            // The device is captured at bind time; binding again after the list changes sets a new
            // listener.
            holder.itemView.setOnClickListener(v -> castTo(device));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }
}
