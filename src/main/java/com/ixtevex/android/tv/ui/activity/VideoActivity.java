/*
 * Shows the detail of one title and plays it with the media3 player. The static starters build an
 * intent for the screen that the player_ui preference picks. initViews builds the player, the
 * presenter-backed rows and the poster, then asks PlaybackHelper for the detail. onDetail fills
 * the rows, history and favourite state and runs the user check, whose callback decides whether
 * refresh is called. refresh goes through PlaybackHelper to onPlayUrl, which loads the URL and
 * posts the pre-play ad task; onPreplayDone then plays and polls the ranking task. The favourite
 * and history lookups run on background threads and post their UI changes back to the main thread.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.QualityAdapter;
import androidx.viewbinding.ViewBinding;
import model.VideoItem;
import app.callback.EpisodeCallback;
import app.callback.LongPressActions;
import app.callback.SyncCallback;
import app.callback.VideoActivityTask;
import app.callback.VideoPosterTarget;
import app.callback.VideoRankingTask;
import app.callback.VideoUserCallback;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import app.danmu.DanmuSearchDialog;
import app.dispatch.DispatchRunnable;
import app.event.DanmuEvent;
import app.player.ItemPresenter;
import app.player.PlaybackHelper;
import app.player.PlayerController;
import app.player.VodDetail;
import app.preplay.PreplayAdController;
import app.ui.VideoPlayerBinding;
import app.util.SwitchRunnable;
import app.util.AppUtils;
import base.BaseActivity;
import listener.SessionListener;
import player.PlayerManager;
import player.PlayerSession;
import preplay.DeviceLoader;
import prefs.AppPreferences;

/**
 * The detail and player screen of a title: the detail from the title's site (name, picture,
 * content, remarks, play groups and episodes), the media3 player, the user check with its VIP gate
 * (a user who is not VIP also gets the package list), the pre-play ad (the controller skips it for
 * a VIP user), danmaku, the play-count upload, history and the favourite toggle.
 */
public class VideoActivity extends BaseActivity implements DanmuSearchDialog.EpisodeSelectListener,
        PlaybackHelper.Callback, ItemPresenter.Listener, QualityAdapter.Listener, SessionListener {

    public static int initFlag;
    public static int DEFAULT_STATE = 0;
    /** The site key of a pushed link, which plays without a site. */
    public static final String PUSH_KEY = "push_agent";
    /** Episodes per entry of the episode-group row. */
    private static final int GROUP_SIZE = 20;

    /** The pre-play ad's callback as VideoActivityTask creates it: a VideoPreplayCallback of this screen. */
    public class PlaybackListener extends VideoPreplayCallback {
        public final VideoActivity activity;

        public PlaybackListener() {
            super(VideoActivity.this);
            this.activity = VideoActivity.this;
        }
    }

    public VideoPlayerBinding binding;
    public PlayerManager player;
    public PlayerSession session;
    public PlayerController controller;
    public PlayerView playerView;
    public PlaybackHelper helper;
    public final PreplayAdController adController = new PreplayAdController();
    public boolean adPending;
    public boolean focusPending;

    public ItemPresenter flagPresenter;
    public ItemPresenter arrayPresenter;
    public ItemPresenter seriesPresenter;
    public ItemPresenter partPresenter;
    public ItemPresenter episodePresenter;
    public QualityAdapter qualityAdapter;
    public ArrayObjectAdapter flagAdapter;
    public ArrayObjectAdapter arrayAdapter;
    public ArrayObjectAdapter episodeAdapter;
    public ArrayObjectAdapter partAdapter;
    public ArrayObjectAdapter quickAdapter;

    public DanmakuContext danmakuContext;
    public boolean danmuLocked;

    public boolean rankingDisabled;
    public boolean rankingSubmitted;
    public long playStartTime;

    public VideoItem videoItem;
    /** The highest-ranked saved record of this title (SyncCallback, DispatchTask 24). */
    public VideoItem bestMatch;
    public app.model.SiteItem siteItem;
    public AdmUser admUser;
    public AdmUser.DataBean.UserinfoBean userInfo;
    public boolean isVip;

    public VodDetail detail;
    public VodDetail.Flag currentFlag;
    public int episodeIndex;
    public boolean kept;

    private String key;
    private String id;
    private String name;
    private String pic;
    private int rankingTries;

    // ---- starters ----

    /** The player screen that the preference player_ui picks: 1 is Video1Activity, else this one. */
    public static Class<? extends Activity> playerClass() {
        // The raw value may be of any type; only a Number whose int value is 1 picks
        // Video1Activity, so a stored string "1" still opens this screen.
        Object ui = AppPreferences.getRaw("player_ui");
        return ui instanceof Number && ((Number) ui).intValue() == 1 ? Video1Activity.class : VideoActivity.class;
    }

    public static Intent intent(Context context, String key, String id, String name, String pic) {
        Intent intent = new Intent(context, playerClass());
        intent.putExtra("key", key);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        return intent;
    }

    public static void start(Activity activity, String key, String id, String name, String pic) {
        activity.startActivity(intent(activity, key, id, name, pic));
    }

    public static void start(Activity activity, String key, String id, String name) {
        start(activity, key, id, name, null);
    }

    /**
     * The mark, collect, change and cast arguments are not used; the call opens the same screen as
     * the five-argument start.
     */
    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect, boolean change, boolean cast) {
        start(activity, key, id, name, pic);
    }

    /** Plays a pushed link: the link is the title's only episode. */
    public static void start(Activity activity, String url, boolean collect) {
        // The pushed URL serves as both id and name under PUSH_KEY; collect is not used.
        start(activity, PUSH_KEY, url, url, null);
    }

    public static void startPlayer(Activity activity, String vodName, String vodPic, String vodId, String siteKey) {
        start(activity, siteKey, vodId, vodName, vodPic);
    }

    // ---- screen ----

    @Override
    public ViewBinding createBinding() {
        return binding = VideoPlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // Empty extras become "", so key.equals and id.equals in loadSaved and findKeep never run
        // on null; pic alone stays nullable.
        key = TextUtils.isEmpty(intent.getStringExtra("key")) ? "" : intent.getStringExtra("key");
        id = TextUtils.isEmpty(intent.getStringExtra("id")) ? "" : intent.getStringExtra("id");
        name = TextUtils.isEmpty(intent.getStringExtra("name")) ? "" : intent.getStringExtra("name");
        pic = intent.getStringExtra("pic");
        playerView = binding.playerView;
        player = new PlayerManager(this, playerView, binding.videoPlayer);
        session = new PlayerSession(player, this);
        controller = new PlayerController(binding.controlsBinding);
        helper = new PlaybackHelper(this);
        danmakuContext = new DanmakuContext();
        binding.titleText.setText(name);
        // The button state comes from the stored setting, which toggleDanmaku also reads and
        // writes.
        binding.controlsBinding.danmuText.setActivated(AppUtils.isDanmu());
        setupRows();
        loadPoster(pic);
        PlaybackHelper.fetchDetail(this, binding.loading, key, id, name);
    }

    private void setupRows() {
        flagPresenter = new ItemPresenter(this);
        arrayPresenter = new ItemPresenter(this);
        seriesPresenter = new ItemPresenter(this);
        partPresenter = new ItemPresenter(this);
        episodePresenter = new ItemPresenter(this);
        flagAdapter = new ArrayObjectAdapter(flagPresenter);
        arrayAdapter = new ArrayObjectAdapter(arrayPresenter);
        episodeAdapter = new ArrayObjectAdapter(seriesPresenter);
        partAdapter = new ArrayObjectAdapter(partPresenter);
        quickAdapter = new ArrayObjectAdapter(episodePresenter);
        qualityAdapter = new QualityAdapter(this);
        binding.flag.setAdapter(new ItemBridgeAdapter(flagAdapter));
        binding.array.setAdapter(new ItemBridgeAdapter(arrayAdapter));
        getEpisodeView().setAdapter(new ItemBridgeAdapter(episodeAdapter));
        binding.part.setAdapter(new ItemBridgeAdapter(partAdapter));
        binding.quick.setAdapter(new ItemBridgeAdapter(quickAdapter));
        binding.quality.setAdapter(qualityAdapter);
    }

    @Override
    public void bindListeners() {
        binding.video.setOnClickListener(v -> {
            if (controller.isShowing()) controller.hide();
            else controller.show();
        });
        binding.controlsBinding.danmuSearchText.setOnClickListener(v -> openDanmuSearch());
        binding.controlsBinding.danmuText.setOnClickListener(v -> toggleDanmaku());
        binding.controlsBinding.playerText.setOnClickListener(v -> openCast());
        binding.controlsBinding.resetText.setOnClickListener(v -> refresh());
        binding.controlsBinding.resetText.setOnLongClickListener(new LongPressActions(this, 3));
        binding.controlsBinding.nextText.setOnClickListener(v -> selectEpisode(episodeIndex + 1));
        binding.controlsBinding.prevText.setOnClickListener(v -> selectEpisode(episodeIndex - 1));
        binding.keep.setOnClickListener(v -> toggleKeep());
    }

    private void loadPoster(String url) {
        if (TextUtils.isEmpty(url)) return;
        // The poster is delivered to VideoPosterTarget rather than straight into a view.
        Glide.with(this).load(url).into(new VideoPosterTarget(this, 100));
    }

    // ---- detail ----

    /** Shows the detail, fills the rows and checks the user, whose answer decides about playback. */
    @Override
    public void onDetail(VodDetail result) {
        if (isDestroyed()) return;
        // settle returns false for a null detail or one with no play groups, leaving the error
        // layout shown.
        if (!PlaybackHelper.settle(binding.loading, binding.errorLayout, result != null && !result.flags.isEmpty(), R.string.player_detail_failed)) return;
        detail = result;
        if (!TextUtils.isEmpty(result.name)) name = result.name;
        // The poster loads here only when the intent had none, so a picture passed in is not
        // loaded twice.
        if (TextUtils.isEmpty(pic)) {
            pic = result.pic;
            loadPoster(pic);
        }
        binding.titleText.setText(name);
        binding.remark.setText(result.remarks);
        binding.content.setText(result.content);
        videoItem = new VideoItem();
        videoItem.cid = config.ConfigRegistry.getCurrentId();
        videoItem.siteKey = key;
        videoItem.vodId = id;
        videoItem.vodName = name;
        videoItem.vodPic = pic;
        videoItem.vodRemarks = result.remarks;
        siteItem = new app.model.SiteItem();
        siteItem.setKey(key);
        siteItem.setId(id);
        siteItem.setName(name);
        siteItem.setPic(result.pic);
        // Every play group is listed in the flag row; the first becomes current and its first
        // episode is selected.
        flagAdapter.setItems(result.flags, null);
        currentFlag = result.flags.get(0);
        episodeIndex = 0;
        new EpisodeCallback(this).onEpisodes(currentFlag.episodes);
        // bestMatch starts as the new record, so it is set even when no saved record of this title
        // exists.
        bestMatch = videoItem;
        loadSaved();
        loadKeep();
        // Nothing plays until the user check's callback answers.
        checkUser();
    }

    /** Puts episodes in the episode row (and its groups of GROUP_SIZE), then rewires the D-pad. */
    public static void setEpisodes(VideoActivity activity, List episodes) {
        if (activity.isDestroyed()) return;
        activity.episodeAdapter.setItems(episodes, null);
        List<String> groups = new ArrayList<>();
        // With 45 episodes the groups are "1-20", "21-40" and "41-45"; with 20 or fewer the list
        // stays empty and the group row has no items.
        if (episodes.size() > GROUP_SIZE) {
            for (int i = 0; i < episodes.size(); i += GROUP_SIZE) {
                groups.add((i + 1) + "-" + Math.min(i + GROUP_SIZE, episodes.size()));
            }
        }
        activity.arrayAdapter.setItems(groups, null);
        // focusPending is set before VideoActivityTask 1 is posted, so the task runs on a later
        // main-loop pass, after the new items are set.
        activity.focusPending = true;
        activity.binding.getRoot().post(new VideoActivityTask(activity, 1));
    }

    /** Asks the backend for the user; VideoUserCallback opens the gate for a VIP user only. */
    public void checkUser() {
        new DeviceLoader().load(new VideoUserCallback(this));
    }

    /** Loads the current episode into the player; it plays once the pre-play ad is over. */
    public void refresh() {
        App.postToMainThread(this::playCurrent);
    }

    private void playCurrent() {
        // The checks run when the post executes, so a destroyed screen or an empty play group ends
        // the call quietly.
        if (isDestroyed() || currentFlag == null || currentFlag.episodes.isEmpty()) return;
        binding.errorLayout.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);
        helper.playEpisode(key, currentFlag, episodeIndex);
    }

    private void selectEpisode(int index) {
        // Out-of-range indices, including the -1 that onItemClick passes for an unknown item, are
        // ignored.
        if (currentFlag == null || index < 0 || index >= currentFlag.episodes.size()) return;
        episodeIndex = index;
        // A VIP user plays at once; anyone else is checked again, with the new index already
        // stored.
        if (isVip) refresh();
        else checkUser();
    }

    @Override
    public void onPlayUrl(String url) {
        if (isDestroyed()) return;
        player.start(url, false);
        // The history record is saved as soon as the URL is loaded, with the position the player
        // reports at that moment.
        saveHistory();
        adPending = true;
        controller.setState(1);
        // The URL is only loaded; playback waits for onPreplayDone after VideoActivityTask 0 has
        // handled the ad.
        playerView.post(new VideoActivityTask(this, 0));
    }

    @Override
    public void onPlayFailed() {
        if (!isDestroyed()) PlaybackHelper.settle(binding.loading, binding.errorLayout, false, R.string.player_error);
    }

    /** The pre-play ad is over (shown, skipped or failed): playback starts. */
    public void onPreplayDone() {
        if (isDestroyed()) return;
        player.play();
        playStartTime = System.currentTimeMillis();
        rankingSubmitted = false;
        rankingTries = 0;
        // The first ranking attempt comes 1.5 s after playback starts; later ones come every 3 s.
        playerView.postDelayed(this::reportPlayCount, 1500L);
    }

    /** Runs the play-count task on the main thread, where ExoPlayer reports its position. */
    private void reportPlayCount() {
        // Post-increment allows 21 attempts (rankingTries 0 through 20), the last near 61.5 s.
        // Polling ends sooner once rankingSubmitted is set.
        if (isDestroyed() || rankingSubmitted || rankingTries++ > 20) return;
        new VideoRankingTask(this).run();
        playerView.postDelayed(this::reportPlayCount, 3000L);
    }

    private void saveHistory() {
        if (videoItem == null) return;
        videoItem.position = player.getPosition();
        // createTime is stamped on every save, both at play start and on release.
        videoItem.createTime = System.currentTimeMillis();
        App.executeAsync(new SwitchRunnable(videoItem, 18));
    }

    public String getVideoName() {
        return name;
    }

    // ---- rows and focus ----

    @Override
    public void onItemClick(ItemPresenter presenter, Object item) {
        if (presenter == flagPresenter) {
            currentFlag = (VodDetail.Flag) item;
            // The episode index is kept where the new group allows it: index 30 in a 12-episode
            // group becomes 11, and an empty group gives 0, which playCurrent then refuses.
            episodeIndex = Math.max(0, Math.min(episodeIndex, currentFlag.episodes.size() - 1));
            new EpisodeCallback(this).onEpisodes(currentFlag.episodes);
        } else if (presenter == arrayPresenter) {
            // A group's first episode is its index times GROUP_SIZE: the second group, "21-40",
            // scrolls to position 20.
            int start = arrayAdapter.indexOf(item) * GROUP_SIZE;
            getEpisodeView().scrollToPosition(start);
        } else if (presenter == seriesPresenter || presenter == episodePresenter) {
            // indexOf returns -1 for an item not in the current group, which selectEpisode
            // ignores.
            selectEpisode(currentFlag == null ? -1 : currentFlag.episodes.indexOf(item));
        }
    }

    @Override
    public void onQualityClick(int position) {
        // Any quality pick reloads the current episode through refresh; the position itself is not
        // read here.
        refresh();
    }

    /** The row views in screen order, top to bottom. */
    private View[] rows() {
        // getFocusId and getLastFocusId index this array, so its order must match the on-screen
        // order: 0 is keep and 6 is part.
        return new View[]{binding.keep, binding.flag, binding.quality, binding.quick, binding.array, getEpisodeView(), binding.part};
    }

    /** The id of the nearest shown row at or above row n, or 0. */
    public int getFocusId(int n) {
        View[] rows = rows();
        // Searching upward from n, clamped to 6: if n is 4 (the group row) and it is hidden but
        // quick is shown, quick's id is returned.
        for (int i = Math.min(n, rows.length - 1); i >= 0; i--) {
            if (rows[i].getVisibility() == View.VISIBLE) return rows[i].getId();
        }
        return 0;
    }

    /** The id of the nearest shown row at or below row n, or 0. */
    public int getLastFocusId(int n) {
        View[] rows = rows();
        // Searching downward from n, clamped below to 0; an n past the last row returns 0.
        for (int i = Math.max(n, 0); i < rows.length; i++) {
            if (rows[i].getVisibility() == View.VISIBLE) return rows[i].getId();
        }
        return 0;
    }

    /** Shows view only while adapter has items. */
    public void setVisible(View view, ArrayObjectAdapter adapter) {
        view.setVisibility(adapter.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public RecyclerView getEpisodeView() {
        return binding.episodesGrid;
    }

    // ---- danmaku ----

    /** Loads danmaku from url; type 0 (a picked or pushed one) shows it at once. */
    public void loadDanmaku(String url, int type) {
        if (TextUtils.isEmpty(url)) return;
        // Both paths load in the background. Type 0 goes through DispatchRunnable 23 and any other
        // type through VideoDanmuLoadTask 1.
        if (type == 0) App.executeAsync(new DispatchRunnable(this, url, 23));
        else App.executeAsync(new app.callback.VideoDanmuLoadTask(this, url, 1));
    }

    @Override
    public void onEpisodeSelect(String epUrl, String epTitle) {
        loadDanmaku(epUrl, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmuEvent(DanmuEvent event) {
        loadDanmaku(event.url, 0);
    }

    private void openDanmuSearch() {
        DanmuSearchDialog dialog = new DanmuSearchDialog(this);
        dialog.listener = this;
        dialog.show();
    }

    private void toggleDanmaku() {
        // The stored setting, not a field, holds the state, so it carries over to the next screen
        // opened.
        boolean on = !AppUtils.isDanmu();
        AppUtils.setDanmu(on);
        binding.controlsBinding.danmuText.setActivated(on);
        // The view is made visible before show() and hidden before it is set to GONE.
        if (on) {
            binding.danmakuView.setVisibility(View.VISIBLE);
            binding.danmakuView.show();
        } else {
            binding.danmakuView.hide();
            binding.danmakuView.setVisibility(View.GONE);
        }
    }

    // ---- cast and favourite ----

    private void openCast() {
        String url = player.getUrl();
        if (TextUtils.isEmpty(url)) return;
        CastActivity.start(this, url, name);
    }

    /** Offers this title's saved history records; the best-ranked one stays as bestMatch. */
    private void loadSaved() {
        SyncCallback sync = new SyncCallback(this);
        // Every history record is scanned off the main thread; each match is handed to
        // SyncCallback as JSON, which keeps the best-ranked one as bestMatch.
        App.executeAsync(() -> {
            for (VideoItem item : VideoItem.getAll()) {
                // A record matches only when both the site key and the video id are equal.
                if (key.equals(item.getSiteKey()) && id.equals(item.getVodId())) sync.offer(App.instance.gson.toJson(item));
            }
        });
    }

    private void loadKeep() {
        App.executeAsync(() -> {
            boolean found = findKeep() != null;
            // The lookup runs in the background and only the label update is posted to the main
            // thread.
            App.postToMainThread(() -> showKeep(found));
        });
    }

    private model.KeepEntry findKeep() {
        for (model.KeepEntry entry : model.KeepEntry.getAll()) {
            if (key.equals(entry.getSiteKey()) && id.equals(entry.getVodId())) return entry;
        }
        return null;
    }

    private void toggleKeep() {
        App.executeAsync(() -> {
            model.KeepEntry entry = findKeep();
            if (entry != null) {
                entry.delete();
            } else {
                entry = new model.KeepEntry();
                entry.cid = config.ConfigRegistry.getCurrentId();
                entry.siteKey = key;
                entry.vodId = id;
                entry.vodName = name;
                entry.vodPic = pic;
                entry.createTime = System.currentTimeMillis();
                entry.save();
            }
            // The store is queried again after the change, so the label shows what was actually
            // saved or deleted.
            boolean found = findKeep() != null;
            App.postToMainThread(() -> showKeep(found));
        });
    }

    private void showKeep(boolean found) {
        kept = found;
        binding.keep.setText(found ? R.string.player_keep_added : R.string.player_keep);
    }

    // ---- lifecycle ----

    @Override
    public void onRelease() {
        // On release the current position is written to the history record.
        saveHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // SwitchRunnable 20 runs synchronously on the player, and only when an ExoPlayer exists.
        if (player.exoPlayer != null) new SwitchRunnable(player, 20).run();
        if (player.isPlaying()) player.pause();
    }

    @Override
    protected void onDestroy() {
        adController.hideAll();
        binding.danmakuView.release();
        // Session cleanup runs before super.onDestroy, after the ad and danmaku views are
        // released.
        new SwitchRunnable(session, 19).run();
        super.onDestroy();
    }
}
