/*
 * Plays one title in a single-episode-row layout. initViews reads the key, id, name and picture
 * from the intent, builds the player, session, controller and episode row, and asks PlaybackHelper
 * for the detail. onDetail fills the text, picks the first play group and its first episode, and
 * starts the user check through DeviceLoader. Choosing an episode plays it at once for a VIP user
 * and otherwise runs the user check again. onPlayUrl loads the URL and hands over to the pre-play
 * ad; when the ad ends or fails, PlayerListener posts Video1Task 2, and startPlay plays and polls
 * the play-count task.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.Video1DanmuTask;
import app.callback.Video1LoadCallback;
import app.callback.Video1Task;
import app.callback.Video1UserCallback;
import app.callback.VideoListCallback;
import app.callback.VideoPlayCountTask;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import app.danmaku.DanmakuParser;
import app.danmu.DanmuSearchDialog;
import app.event.DanmuEvent;
import app.loader.VideoLoader;
import app.player.EpisodeAdapter;
import app.player.PlaybackHelper;
import app.player.PlayerController;
import app.player.VodDetail;
import app.preplay.PreplayAdController;
import app.ui.VideoPlayerAltBinding;
import app.util.SwitchRunnable;
import app.util.UiMessages;
import app.util.AppUtils;
import base.BaseActivity;
import listener.SessionListener;
import player.PlayerManager;
import player.PlayerSession;
import preplay.DeviceLoader;

/**
 * The player screen of the other player UI (preference player_ui 1): the same title detail,
 * user check with its VIP gate, pre-play ad, danmaku and play-count upload as VideoActivity, with
 * a single episode row.
 */
public class Video1Activity extends BaseActivity implements DanmuSearchDialog.EpisodeSelectListener,
        PlaybackHelper.Callback, EpisodeAdapter.Listener, SessionListener {

    public static int initFlag;
    public static int DEFAULT_STATE = 0;

    /** The pre-play ad's callback as Video1Task creates it; when the ad is over, playback starts. */
    public class PlayerListener extends Video1PreplayCallback {
        public final Video1Activity activity;

        public PlayerListener() {
            super(Video1Activity.this);
            this.activity = Video1Activity.this;
        }

        @Override
        public void onFinished() {
            super.onFinished();
            binding.video.post(new Video1Task(activity, 2));
        }

        @Override
        public void onFailed() {
            // A failed ad posts the same task as a finished one, so an ad error never keeps the
            // episode from playing.
            super.onFailed();
            binding.video.post(new Video1Task(activity, 2));
        }
    }

    public VideoPlayerAltBinding binding;
    public PlayerManager player;
    public PlayerSession session;
    public PlayerController controller;
    public PlayerView playerView;
    public PlaybackHelper mediaHelper;
    public final PreplayAdController adController = new PreplayAdController();
    public boolean adPending;
    public boolean preplaying;
    public EpisodeAdapter episodeAdapter;

    public DanmakuContext danmakuContext;
    public boolean danmakuShown;

    public boolean skipPlayCount;
    public boolean playCountReported;
    public long playStartTime;

    public model.VideoItem videoItem;
    public model.VideoItem playItem;
    public AdmUser admUser;
    public AdmUser.DataBean.UserinfoBean userInfo;
    public boolean isVip;

    public VodDetail detail;
    public VodDetail.Flag currentFlag;
    public int episodeIndex;

    private String key;
    private String id;
    private String name;
    private String pic;
    private int countTries;
    /**
     * A single Runnable instance, so scheduleHide can remove the pending copy by identity before
     * posting it again.
     */
    private final Runnable hideProgress = () -> binding.progressView.setVisibility(View.GONE);

    @Override
    public ViewBinding createBinding() {
        return binding = VideoPlayerAltBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // Missing or empty extras become "", so later string use never sees null; pic alone stays
        // nullable and is checked before Glide and in onDetail.
        key = TextUtils.isEmpty(intent.getStringExtra("key")) ? "" : intent.getStringExtra("key");
        id = TextUtils.isEmpty(intent.getStringExtra("id")) ? "" : intent.getStringExtra("id");
        name = TextUtils.isEmpty(intent.getStringExtra("name")) ? "" : intent.getStringExtra("name");
        pic = intent.getStringExtra("pic");
        playerView = binding.playerView;
        player = new PlayerManager(this, playerView, binding.videoPlayer);
        session = new PlayerSession(player, this);
        controller = new PlayerController(binding.controlsBinding);
        mediaHelper = new PlaybackHelper(this);
        danmakuContext = new DanmakuContext();
        episodeAdapter = new EpisodeAdapter(this);
        getEpisodeView().setAdapter(episodeAdapter);
        binding.titleText.setText(name);
        // These rows stay hidden on this screen, which lists episodes only in episodesGrid.
        binding.flag.setVisibility(View.GONE);
        binding.quality.setVisibility(View.GONE);
        binding.array.setVisibility(View.GONE);
        binding.part.setVisibility(View.GONE);
        binding.keep.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(pic)) Glide.with(this).load(pic).into(binding.poster);
        // The result comes back through onDetail, the PlaybackHelper.Callback method, or through
        // onPlayFailed.
        PlaybackHelper.fetchDetail(this, binding.loading, key, id, name);
    }

    @Override
    public void bindListeners() {
        binding.video.setOnClickListener(v -> {
            if (controller.isShowing()) controller.hide();
            else controller.show();
        });
        binding.controlsBinding.danmuSearchText.setOnClickListener(v -> openDanmuSearch());
        binding.controlsBinding.danmuText.setOnClickListener(v -> toggleDanmaku());
        binding.controlsBinding.playerText.setOnClickListener(v -> {
            // Casting is offered only once the player holds a URL.
            if (!TextUtils.isEmpty(player.getUrl())) CastActivity.start(this, player.getUrl(), name);
        });
        // Reset passes true, so the current episode reloads even while it is playing.
        binding.controlsBinding.resetText.setOnClickListener(v -> refresh(true));
        // onEpisodeClick drops out-of-range indices, so next on the last episode and prev on the
        // first do nothing.
        binding.controlsBinding.nextText.setOnClickListener(v -> onEpisodeClick(episodeIndex + 1));
        binding.controlsBinding.prevText.setOnClickListener(v -> onEpisodeClick(episodeIndex - 1));
    }

    // ---- detail ----

    @Override
    public void onDetail(VodDetail result) {
        // The detail arrives asynchronously and may land after the screen has closed.
        if (isDestroyed()) return;
        // settle returns false when the result is null or has no play groups; the error layout is
        // then left showing and nothing below runs.
        if (!PlaybackHelper.settle(binding.loading, binding.errorLayout, result != null && !result.flags.isEmpty(), R.string.player_detail_failed)) return;
        detail = result;
        if (!TextUtils.isEmpty(result.name)) name = result.name;
        // A picture passed in the intent wins; the detail's picture is used only when none came
        // with it.
        if (TextUtils.isEmpty(pic)) pic = result.pic;
        binding.titleText.setText(name);
        binding.remarks.setText(result.remarks);
        binding.content.setText(result.content);
        videoItem = new model.VideoItem(key, id, name, pic);
        videoItem.vodRemarks = result.remarks;
        // playItem is a separate object built from videoItem's JSON, so later changes to videoItem
        // do not reach it.
        playItem = model.VideoItem.objectFrom(App.instance.gson.toJson(videoItem));
        VideoLoader.load(key, id, new Video1LoadCallback(this, App.instance.gson.toJson(videoItem)));
        // Playback always starts on the first play group and its first episode.
        currentFlag = result.flags.get(0);
        episodeIndex = 0;
        new VideoListCallback(this).onEpisodes(currentFlag.episodes);
        // No episode plays here; Video1UserCallback gets the user's answer and decides.
        new DeviceLoader().load(new Video1UserCallback(this));
    }

    /** Hides the episode row's progress view after delay ms. */
    public void scheduleHide(long delay) {
        // Removing first restarts the timer: scheduleHide(500) followed one second later by
        // scheduleHide(2000) hides the view three seconds after the first call, not after 500 ms.
        binding.progressView.removeCallbacks(hideProgress);
        binding.progressView.postDelayed(hideProgress, delay);
    }

    public void refresh() {
        refresh(false);
    }

    /** Loads the current episode into the player; reload forces it while playing. */
    public void refresh(boolean reload) {
        // The checks run when the post executes, so refresh may be called from any thread and
        // still sees the latest episode and player state.
        App.postToMainThread(() -> {
            if (isDestroyed() || currentFlag == null || currentFlag.episodes.isEmpty()) return;
            // Without reload, a playing episode is left alone.
            if (!reload && player.isPlaying()) return;
            binding.errorLayout.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
            mediaHelper.playEpisode(key, currentFlag, episodeIndex);
        });
    }

    @Override
    public void onEpisodeClick(int position) {
        // With 10 episodes, index 10 or -1 is ignored, and nothing changes.
        if (currentFlag == null || position < 0 || position >= currentFlag.episodes.size()) return;
        episodeIndex = position;
        episodeAdapter.select(position);
        // A user who is not VIP is checked again, with the new index already stored.
        if (isVip) refresh(true);
        else new DeviceLoader().load(new Video1UserCallback(this));
    }

    @Override
    public void onPlayUrl(String url) {
        if (isDestroyed()) return;
        // The URL is only loaded here; play() is called in startPlay after the ad.
        player.start(url, false);
        // The history record is saved in the background once the detail has produced videoItem.
        if (videoItem != null) App.executeAsync(new SwitchRunnable(videoItem, 18));
        adPending = true;
        controller.setState(1);
        // adPending marks an ad still outstanding while Video1Task 0 runs on the video view's
        // queue.
        binding.video.post(new Video1Task(this, 0));
    }

    @Override
    public void onPlayFailed() {
        if (!isDestroyed()) PlaybackHelper.settle(binding.loading, binding.errorLayout, false, R.string.player_error);
    }

    /** Starts playback once the ad is over. */
    public void startPlay() {
        if (isDestroyed()) return;
        player.play();
        // The start time and counters reset on every start, so each playback gets its own report
        // window.
        playStartTime = System.currentTimeMillis();
        playCountReported = false;
        countTries = 0;
        binding.video.postDelayed(this::reportPlayCount, 1500L);
    }

    /** Runs the play-count task on the main thread, where ExoPlayer reports its position. */
    private void reportPlayCount() {
        // Post-increment lets the task run for countTries 0 through 20: 21 attempts, the first at
        // 1.5 s and the last near 61.5 s. Polling ends sooner once playCountReported is set.
        if (isDestroyed() || playCountReported || countTries++ > 20) return;
        new VideoPlayCountTask(this).run();
        binding.video.postDelayed(this::reportPlayCount, 3000L);
    }

    public String getVodName() {
        return name;
    }

    public RecyclerView getEpisodeView() {
        return binding.episodesGrid;
    }

    // ---- danmaku ----

    /** Parses url off the main thread and shows the danmaku (Video1DanmuTask 0). */
    public void loadDanmaku(String url) {
        if (TextUtils.isEmpty(url)) return;
        App.executeAsync(() -> {
            try {
                DanmakuParser parser = new DanmakuParser(url);
                App.postToMainThread(new Video1DanmuTask(this, parser, 0));
            } catch (Exception e) {
                // On a parse failure only the toast is shown; no task is posted.
                UiMessages.showToast("弹幕加载失败");
            }
        });
    }

    @Override
    public void onEpisodeSelect(String epUrl, String epTitle) {
        loadDanmaku(epUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmuEvent(DanmuEvent event) {
        loadDanmaku(event.url);
    }

    private void openDanmuSearch() {
        DanmuSearchDialog dialog = new DanmuSearchDialog(this);
        dialog.listener = this;
        dialog.show();
    }

    private void toggleDanmaku() {
        // The flag starts false each time the screen opens; flipping it also writes the shared
        // danmaku setting.
        danmakuShown = !danmakuShown;
        AppUtils.setDanmu(danmakuShown);
        binding.controlsBinding.danmuText.setActivated(danmakuShown);
        binding.danmakuView.setVisibility(danmakuShown ? View.VISIBLE : View.GONE);
    }

    // ---- lifecycle ----

    @Override
    public void onRelease() {
        // Before the detail arrives there is no record to save.
        if (videoItem == null) return;
        videoItem.position = player.getPosition();
        App.executeAsync(new SwitchRunnable(videoItem, 18));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Danmaku resumes only when it is shown and its view has been prepared.
        if (danmakuShown && binding.danmakuView.isPrepared()) binding.video.post(new Video1Task(this, 4));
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
