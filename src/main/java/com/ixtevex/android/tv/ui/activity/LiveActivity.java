/*
 * Runs the full-screen live player: loadSource takes the first entry from ShowItem.getAll(1),
 * SpiderService hands its groups to onSource, and onSource starts the first channel of the first
 * group. Two indices stay apart: groupIndex is the group listed on screen and playGroup the group
 * playing, so browsing never changes what plays until a channel is clicked. Every channel change
 * goes through selectChannel, which submits a URL resolve and, when the group has a guide
 * template, a guide fetch; their answers come back through LiveData observers and are ignored
 * unless they match the current channel. Panels hide through delayed runnables on the root view,
 * which onDestroy removes before releasing the player.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.ShowItem;
import app.callback.LiveActivityTask;
import app.callback.LiveTouchListener;
import app.callback.LongPressActions;
import app.callback.SettingLiveLongClickListener;
import app.spider.ItemLoadTask;
import app.spider.ResultTask;
import app.spider.SpiderCallTask;
import app.spider.SpiderService;
import app.ui.LiveControlBinding;
import app.ui.LiveInfoBinding;
import app.ui.LiveListBinding;
import app.ui.LiveWidgetBinding;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import model.ChannelItem;
import model.CollectItem;
import model.DirListing;
import model.Episode;
import model.EpisodeGroup;
import model.LiveItem;
import presenter.LiveChannelHolder;
import presenter.LiveHolder;

/**
 * Live TV. The channel list of the live config entry last chosen in settings (its guide URL named by
 * the list, with {name} and {date}) is loaded by SpiderService job 0; choosing a channel resolves
 * its URL through the extractor step (job 2) and plays it in a media3 PlayerView, and its guide
 * (job 1) gives the programme shown in the banner.
 */
public class LiveActivity extends BaseActivity implements LiveHolder.Listener {
    public static int initFlag;

    public LiveListBinding binding;
    public LivePlayer player;
    public GestureHelper gestureHelper;
    /** True for a short while after a channel switch by key, so held keys don't race through the list. */
    public boolean pending;

    private SpiderService service;
    /**
     * The request object of the current load; onSource compares by identity, so only the answer to
     * this request is accepted.
     */
    private CollectItem source;
    /**
     * Read directly by both adapters and refilled in place by onSource, so the adapters always see
     * the same list.
     */
    private final List<EpisodeGroup> groups = new ArrayList<>();
    /**
     * The group shown in the channel list; onLiveClick changes it.
     */
    private int groupIndex;
    /**
     * Stays -1 until a source has loaded, which keeps selectChannel from doing anything.
     */
    private int playGroup = -1;
    /**
     * Position of the playing channel within playGroup; switchChannel steps from it.
     */
    private int channelIndex = -1;
    /**
     * The playing channel, compared by identity with resolve and guide answers and by
     * ChannelAdapter to mark its row.
     */
    private Episode current;
    private GroupAdapter groupAdapter;
    private ChannelAdapter channelAdapter;
    /**
     * Posted on the root view and removed before each re-post, so every timer restarts instead of
     * stacking; onDestroy removes all three.
     */
    private final Runnable clearPending = new LiveActivityTask(this, 0);
    private final Runnable hideControlsTask = new LiveActivityTask(this, 1);
    private final Runnable hideInfoTask = new LiveActivityTask(this, 2);

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveActivity.class);
        // A context that is not an activity has no task to join, so NEW_TASK is needed to start
        // the activity from it.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public ViewBinding inflateBinding() {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_live, null, false);
        // The arguments fill LiveListBinding's slots by position: the control, channel-panel and
        // footer bindings are read back through the casts in control(), info() and status(), and
        // the overlay slot holds the PlayerView used in initViews.
        binding = new LiveListBinding((FrameLayout) root,
                root.findViewById(R.id.live_list_view),
                LiveControlBinding.bind(root.findViewById(R.id.live_control)),
                LiveInfoBinding.bind(root.findViewById(R.id.live_channel_panel)),
                root.findViewById(R.id.live_divider),
                root.findViewById(R.id.live_epg_list),
                null,
                root.findViewById(R.id.live_info_panel),
                root.findViewById(R.id.live_overlay),
                root.findViewById(R.id.live_subtitle_overlay),
                root.findViewById(R.id.live_detail_panel),
                LiveWidgetBinding.bind(root.findViewById(R.id.live_footer)));
        return binding;
    }

    @Override
    public boolean showsStatusBar() {
        return false;
    }

    @Override
    public void initViews() {
        // The player and both adapters must exist before the observers are attached and loadSource
        // runs, because the answers go straight to them.
        player = new LivePlayer(this, (PlayerView) binding.overlay);
        gestureHelper = new GestureHelper(this);
        groupAdapter = new GroupAdapter(this);
        channelAdapter = new ChannelAdapter(this);
        setupList((RecyclerView) binding.listView, groupAdapter);
        setupList((RecyclerView) binding.epgList, channelAdapter);
        service = new ViewModelProvider(this).get(SpiderService.class);
        service.siteResults.observe(this, this::onSource);
        service.detailResults.observe(this, this::onChannelResolved);
        service.homeResults.observe(this, this::onGuide);
        loadSource();
    }

    @Override
    public void bindListeners() {
        binding.getRoot().setOnTouchListener(new LiveTouchListener(this));
        // Opens the same menu dialog as the MENU key in onKeyDown.
        control().info.setOnClickListener(v -> new app.danmu.LiveMenuDialog(this).show());
        control().info.setOnLongClickListener(new SettingLiveLongClickListener(this, 2));
        binding.getRoot().setOnLongClickListener(new LongPressActions(this, 0));
    }

    private static void setupList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        // A layout manager already set on the list is kept; a LinearLayoutManager is added only
        // when none is set.
        if (list.getLayoutManager() == null) list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }

    private LiveControlBinding control() {
        return (LiveControlBinding) binding.groupList;
    }

    private LiveInfoBinding info() {
        return (LiveInfoBinding) binding.channelPanel;
    }

    private TextView status() {
        return ((LiveWidgetBinding) binding.footer).root;
    }

    private void showStatus(int textId) {
        status().setText(textId);
        status().setVisibility(View.VISIBLE);
    }

    private void loadSource() {
        // Only the first entry is used; with none, the status text says so and nothing is
        // requested.
        List<ShowItem> lives = ShowItem.getAll(1);
        if (lives.isEmpty()) {
            showStatus(R.string.live_no_source);
            return;
        }
        source = new CollectItem(getString(R.string.home_live), lives.get(0).getUrl(), 0);
        showStatus(R.string.live_loading);
        service.submit(0, new SpiderCallTask(service, source, 0));
    }

    private void onSource(CollectItem item) {
        // A result that is not the current request object is shown as empty rather than loaded.
        if (item != source) {
            showStatus(R.string.live_empty);
            return;
        }
        // Refilled in place so the adapters, which read this list directly, see the new groups
        // after the notify calls.
        groups.clear();
        groups.addAll(item.getGroups());
        if (groups.isEmpty()) {
            showStatus(R.string.live_empty);
            return;
        }
        status().setVisibility(View.GONE);
        // The shown and playing group both reset to 0, and the first channel starts at once.
        groupIndex = 0;
        groupAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
        playGroup = 0;
        selectChannel(0);
    }

    /** The groups of the loaded source. */
    public List<EpisodeGroup> getGroups() {
        return groups;
    }

    @Override
    public void onLiveClick(LiveItem item) {
        // Only the browsed group changes; playGroup stays, so the current channel keeps playing
        // while another group's channels are listed.
        groupIndex = item.index;
        groupAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
        showControls();
    }

    public void onChannelClick(ChannelItem item) {
        // A click adopts the browsed group as the playing group before selecting the channel by
        // its index in that group.
        playGroup = groupIndex;
        selectChannel(item.index);
        hideControls();
    }

    /** Plays the channel at index of the playing group (wrapping round at both ends). */
    public void selectChannel(int index) {
        // Nothing plays until onSource has set playGroup, and an empty group is skipped.
        if (playGroup < 0 || playGroup >= groups.size()) return;
        List<Episode> channels = groups.get(playGroup).getEpisodes();
        if (channels.isEmpty()) return;
        // Keeps the index in range for steps past either end: with 5 channels, -1 gives ((-1 % 5)
        // + 5) % 5 = 4 and 5 gives 0.
        channelIndex = ((index % channels.size()) + channels.size()) % channels.size();
        current = channels.get(channelIndex);
        channelAdapter.notifyDataSetChanged();
        // The banner is shown before the resolve is submitted, with a guide title only if this
        // channel already has a listing.
        showInfo();
        // Submitted every time, so reselecting the same channel resolves it again.
        service.submit(2, new ItemLoadTask(current));
        String epg = current.parent != null ? current.parent.epg : null;
        if (epg != null && !epg.isEmpty()) {
            // {name} becomes the channel's name and {date} today's date in the service's
            // dateFormat. Example: "guide?ch={name}&day={date}" for a channel named News gives
            // "guide?ch=News&day=" followed by today's formatted date.
            String path = epg.replace("{name}", current.getName()).replace("{date}", service.dateFormat.format(new Date()));
            service.submit(1, new ResultTask(service, path, current));
        }
    }

    private void onChannelResolved(Episode episode) {
        // A message is shown before the identity check, so it appears even when it belongs to a
        // channel that is no longer current.
        if (episode.message != null && !episode.message.isEmpty()) {
            info().programme.setText(episode.message);
            return;
        }
        // A late answer for a channel already left is dropped so it cannot replace the current
        // stream.
        if (episode != current) return;
        if (episode.playUrl == null || episode.playUrl.isEmpty()) {
            info().programme.setText(R.string.live_play_failed);
            return;
        }
        player.play(episode.playUrl);
    }

    private void onGuide(DirListing listing) {
        // Guides are matched to the current channel through its listing object, so one for a
        // channel no longer playing is ignored.
        if (current == null || listing != current.listing) return;
        String title = listing.getTitle(new Date());
        // The title is the programme at the present time; an empty title shows the no-programme
        // text.
        info().programme.setText(title.isEmpty() ? getString(R.string.live_no_programme) : title);
    }

    private void showInfo() {
        info().name.setText(current.getName());
        info().programme.setText(current.listing != null ? current.listing.getTitle(new Date()) : "");
        binding.infoPanel.setVisibility(View.VISIBLE);
        binding.getRoot().removeCallbacks(hideInfoTask);
        // Restarting the 5-second timer on every change keeps the banner up while channels are
        // switched quickly.
        binding.getRoot().postDelayed(hideInfoTask, 5000);
    }

    public void hideInfo() {
        binding.infoPanel.setVisibility(View.GONE);
    }

    private void showControls() {
        binding.detailPanel.setVisibility(View.VISIBLE);
        control().getRoot().setVisibility(View.VISIBLE);
        // Focus moves to the group list so remote keys work in the lists at once.
        binding.listView.requestFocus();
        binding.getRoot().removeCallbacks(hideControlsTask);
        // Eight seconds, restarted by every key press in dispatchKeyEvent while the controls are
        // open.
        binding.getRoot().postDelayed(hideControlsTask, 8000);
    }

    public void hideControls() {
        binding.detailPanel.setVisibility(View.GONE);
        control().getRoot().setVisibility(View.GONE);
    }

    private boolean controlsShown() {
        // The detail panel's visibility is the one flag for whether the controls are open.
        return binding.detailPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events restart the timer; a held key sends repeated downs and keeps the
        // lists open.
        if (controlsShown() && event.getAction() == KeyEvent.ACTION_DOWN) {
            binding.getRoot().removeCallbacks(hideControlsTask);
            binding.getRoot().postDelayed(hideControlsTask, 8000);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the controls closed, arrows and channel keys act on playback; with them open, every
        // key falls through to the lists.
        if (!controlsShown()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_CHANNEL_UP:
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    // Up and CHANNEL_UP give step -1, the previous channel; down and CHANNEL_DOWN
                    // give +1.
                    switchChannel(keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_UP ? -1 : 1);
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    showControls();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    new app.danmu.LiveMenuDialog(this).show();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void switchChannel(int step) {
        // Switches within 300 ms of the last one are ignored until clearPending lowers the flag,
        // so a held key moves at most one channel per 300 ms.
        if (pending) return;
        pending = true;
        binding.getRoot().postDelayed(clearPending, 300);
        selectChannel(channelIndex + step);
    }

    @Override
    public void onCancel() {
        // Closes the lists first, and leaves the screen only when they are already hidden.
        if (controlsShown()) hideControls();
        else finish();
    }

    @Override
    protected void onDestroy() {
        // Pending runnables are removed first so none runs after the player is released.
        binding.getRoot().removeCallbacks(clearPending);
        binding.getRoot().removeCallbacks(hideControlsTask);
        binding.getRoot().removeCallbacks(hideInfoTask);
        player.release();
        super.onDestroy();
    }

    /** The media3 player of the live screen. */
    public static final class LivePlayer implements Player.Listener {
        public final ExoPlayer exo;
        private final LiveActivity activity;

        /**
         * The ExoPlayer is created here and belongs to this object; release() in onDestroy frees
         * it.
         */
        LivePlayer(LiveActivity activity, PlayerView view) {
            this.activity = activity;
            this.exo = new ExoPlayer.Builder(activity).build();
            this.exo.addListener(this);
            view.setPlayer(exo);
        }

        public void play(String url) {
            // Setting a new item replaces the previous channel; prepare with play-when-ready
            // starts it as soon as enough is buffered.
            exo.setMediaItem(MediaItem.fromUri(url));
            exo.prepare();
            exo.setPlayWhenReady(true);
        }

        /** What is playing: the address and, once known, the video size and codec. */
        public String getInfo() {
            MediaItem item = exo.getCurrentMediaItem();
            // Empty when nothing is set or the item has no local configuration.
            String url = item != null && item.localConfiguration != null ? item.localConfiguration.uri.toString() : "";
            Format format = exo.getVideoFormat();
            // Only the address until the video format is known; afterwards e.g. "1920x1080
            // video/avc " and the address, a missing mime type leaving just the two spaces.
            if (format == null) return url;
            return format.width + "x" + format.height + " " + (format.sampleMimeType == null ? "" : format.sampleMimeType) + " " + url;
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // Errors only change the banner text; the player is neither retried nor reset here.
            activity.info().programme.setText(R.string.live_play_failed);
        }

        void release() {
            exo.release();
        }
    }

    /** Taps show or hide the lists; vertical flings switch channels. */
    public static final class GestureHelper extends GestureDetector.SimpleOnGestureListener {
        public final GestureDetector detector;
        private final LiveActivity activity;

        GestureHelper(LiveActivity activity) {
            this.activity = activity;
            this.detector = new GestureDetector(activity, this);
        }

        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            // Returning true claims the down event; without it GestureDetector would report no
            // taps or flings that follow.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            if (activity.controlsShown()) activity.hideControls();
            else activity.showControls();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            // Flings with no start event and mostly horizontal flings are not handled and return
            // false.
            if (e1 == null || Math.abs(velocityY) < Math.abs(velocityX)) return false;
            // Swiping up (ending above the start) moves to the next channel and down to the
            // previous, through the same 300 ms guard as the keys.
            activity.switchChannel(e2.getY() < e1.getY() ? 1 : -1);
            return true;
        }
    }

    /**
     * Both lists share this row layout, whose root must be a TextView for the cast to hold.
     */
    private static TextView row(ViewGroup parent) {
        return (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live, parent, false);
    }

    private static final class GroupAdapter extends RecyclerView.Adapter<LiveHolder> {
        private final LiveActivity activity;

        GroupAdapter(LiveActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public LiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LiveHolder(row(parent), activity);
        }

        @Override
        public void onBindViewHolder(@NonNull LiveHolder holder, int position) {
            // The highlighted row is the browsed group, which need not be the one playing.
            holder.bind(new LiveItem(activity.groups.get(position), position), position == activity.groupIndex);
        }

        @Override
        public int getItemCount() {
            return activity.groups.size();
        }
    }

    private static final class ChannelAdapter extends RecyclerView.Adapter<LiveChannelHolder> {
        private final LiveActivity activity;

        ChannelAdapter(LiveActivity activity) {
            this.activity = activity;
        }

        private List<Episode> channels() {
            int group = activity.groupIndex;
            // Reads the browsed group from the activity on every call, falling back to an empty
            // list when groupIndex is past the end, as before any source has loaded.
            return group < activity.groups.size() ? activity.groups.get(group).getEpisodes() : new ArrayList<>();
        }

        @NonNull
        @Override
        public LiveChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LiveChannelHolder(row(parent), activity);
        }

        @Override
        public void onBindViewHolder(@NonNull LiveChannelHolder holder, int position) {
            Episode episode = channels().get(position);
            // A row is marked by identity with the playing episode, so no row is highlighted while
            // another group is being browsed.
            holder.bind(new ChannelItem(episode, position), episode == activity.current);
        }

        @Override
        public int getItemCount() {
            return channels().size();
        }
    }
}
