/*
 * Runs one of many unrelated callbacks, chosen by an integer kind, so a single Runnable type can
 * be posted to handlers, executors or the main thread in place of many small classes. The
 * constructor stores a receiver as target and an argument as payload. run() switches on kind,
 * casts both fields to the types that case expects and forwards the call. The kinds cover player
 * state updates, load-result delivery, surface swaps, database invalidation notices, config,
 * wallpaper and splash work, and UI refreshes for history, ranking, video detail, danmaku and
 * weather screens. If kind does not match the runtime types of target or payload, run() fails with
 * a ClassCastException.
 */
package app.task;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.room.d_2$a;

import app.adapter.ItemAdapter;
import model.ShowItem;
import model.VideoItem;
import app.callback.HistoryLoadCallback;
import app.callback.ListUpdateCallback;
import app.callback.SyncCallback;
import app.callback.VideoDanmuLoadTask;
import app.callback.VideoListCallback;
import app.callback.Video1MessageCallback;
import androidx.media3.common.util.Assertions;
import app.config.ErrorRunnable;
import config.ConfigRegistry;
import app.config.SuccessRunnable;
import app.config.WallpaperLoader;
import app.danmaku.DanmakuParser;
import app.danmu.DanmuSearchDialog;
import app.danmu.DanmuSearchDialog.SearchCallback;
import dialog.PurchaseDialog;
import app.dispatch.DispatchRunnable;
import app.http.HttpGet;
import app.js.JsCallHolder;
import app.jsbridge.JsValues;
import app.load.LoadController;
import app.load.LoadResult;
import app.load.SinkRenderer;
import androidx.media3.common.Timeline;
import app.callback.Callback;
import app.net.HttpHelper;
import prefs.AppPreferences;
import app.preplay.PaymentDialog;
import app.preplay.PreplayUtils;
import app.query.QueryTask;
import app.result.ResultState;
import app.server.ResultHandler;
import app.stream.StringLoader;
import app.styles.WeatherIcons;
import app.surface.VideoSurface;
import app.util.SettingTaskRunner;
import app.util.UiMessages;
import app.util.WeatherHelper;
import app.util.AppUtils;
import app.video.VideoLoader;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.whl.quickjs.wrapper.JSFunction;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Response;
import ui.home.RankingLoadCallback;
import ui.home.SimpleHomeFragment;

/**
 * All three fields are final, so each task's work is fixed when it is created; case 4 has no
 * branch, so kind 4 falls through to the JavaScript call in default.
 */
public final class DispatchTask implements Runnable {

    /**
     * Values 0 to 27 select their own branch, except 4; any other value runs the default branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Arguments come in the order target, payload, kind, which differs from the field order, so
     * callers must pass the receiver first.
     */
    public DispatchTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        boolean playWhenReady;

        switch (this.kind) {
            case 0:
                PlayerImpl player = (PlayerImpl) this.target;
                PlaybackEvents.Update update = (PlaybackEvents.Update) this.payload;
                // Each update acknowledges some number of queued operations, and the state is
                // applied only once the counter is back to zero; for example, 3 queued operations
                // answered by updates of 2 and then 1 are applied on the second update.
                player.pendingOps -= update.opCount;
                // Pending state and mode are latched across updates, so values from an earlier
                // update survive until the counter reaches zero.
                if (update.hasState) {
                    player.pendingState = update.state;
                    player.pendingFlag = true;
                }
                if (update.hasMode) {
                    player.pendingMode = update.mode;
                }
                if (player.pendingOps == 0) {
                    Timeline timeline = update.info.timeline;
                    // When the timeline goes from non-empty to empty, the remembered window index
                    // and position are reset, because they point into content that no longer
                    // exists.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.currentWindowIndex = -1;
                        player.currentPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // The timeline must be a MultiTimeline whose children map one to one onto
                        // periodHolders; the assertion throws IllegalArgumentException on a count
                        // mismatch, before any holder is overwritten.
                        List timelines = Arrays.asList(((MultiTimeline) timeline).children);
                        Assertions.checkArgument(timelines.size() == player.periodHolders.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            player.periodHolders.get(index).timeline = (Timeline) timelines.get(index);
                        }
                    }

                    // Long.MIN_VALUE + 1 is kept as the position when no new position is resolved
                    // below.
                    long newPositionUs = -9223372036854775807L;
                    if (player.pendingFlag) {
                        // This flag is true only when the period or the position changed; for
                        // example, the same period at 5000 versus 0 gives true. It decides whether
                        // a new position is computed.
                        playWhenReady = !update.info.periodId.equals(player.playbackInfo.periodId) || update.info.positionUs != player.playbackInfo.currentPositionUs;
                        if (playWhenReady) {
                            // Ad periods and empty timelines keep the raw position; in every other
                            // case, resolvePosition maps the position within the new timeline.
                            if (!timeline.isEmpty() && !update.info.periodId.isAd()) {
                                MediaPeriodInfo newInfo = update.info;
                                newPositionUs = player.resolvePosition(timeline, newInfo.periodId, newInfo.positionUs);
                            } else {
                                newPositionUs = update.info.positionUs;
                            }
                        }
                    } else {
                        playWhenReady = false;
                    }
                    // The flag is cleared, so the next batch reports a position change only if one
                    // of its updates sets hasState again.
                    player.pendingFlag = false;
                    // The latched mode and state are passed together with the resolved position;
                    // the literal arguments are the same for every update from this path.
                    player.updatePlaybackState(update.info, 1, player.pendingMode, playWhenReady, player.pendingState, newPositionUs, -1, false);
                    return;
                }
                return;
            case 1:
                LoadController.Callback successCallback = (LoadController.Callback) this.target;
                // Delivers the result on whatever thread runs this task; kind 2 is the matching
                // error path.
                successCallback.controller.deliverSuccess((LoadResult.Data) this.payload);
                return;
            case 2:
                LoadController.Callback errorCallback = (LoadController.Callback) this.target;
                errorCallback.controller.deliverError((Exception) this.payload);
                return;
            case 3:
                LoadResult.Wrapper sinkWrapper = (LoadResult.Wrapper) this.target;
                // Hands the data on to the controller waiting on this sink's result by posting to
                // that controller's handler; when the handler is null, nothing is delivered.
                LoadController.Callback pendingCallback = ((SinkRenderer.Listener) sinkWrapper).result.pendingController;
                LoadResult.Data data = (LoadResult.Data) this.payload;
                if (pendingCallback.handler != null) {
                    pendingCallback.handler.post(new DispatchRunnable(pendingCallback, data, 4));
                    return;
                }
                return;
            case 5:
                ((StringLoader.Callback) this.target).loader.deliver((String) this.payload);
                return;
            case 6:
                VideoSurface videoSurface = (VideoSurface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.payload;
                SurfaceTexture oldTexture = videoSurface.texture;
                Surface oldSurface = videoSurface.surface;
                // The new Surface is created and stored before the listeners run, so a listener
                // that reads videoSurface.surface sees the new one; the old texture and surface
                // are released only after every listener has been told.
                Surface newSurface = new Surface(surfaceTexture);
                videoSurface.texture = surfaceTexture;
                videoSurface.surface = newSurface;
                for (VideoSurface.SurfaceListener listener : videoSurface.listeners) {
                    listener.onSurfaceAvailable(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 7:
                androidx.room.d_2 room = (androidx.room.d_2) this.target;
                String[] tableNames = (String[]) this.payload;
                androidx.room.c_2 invalidationTracker = room.b;
                // The table names are copied, so later writes to the caller's array do not reach
                // the observers.
                String[] tables = Arrays.copyOf(tableNames, tableNames.length);
                // The loop holds the observer map's lock, so other code that locks the same object
                // cannot change the map mid-iteration.
                synchronized (invalidationTracker.j) {
                    Iterator<Map.Entry<androidx.room.c_2.c_3, androidx.room.c_2.d_2>> iterator = invalidationTracker.j.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        Map.Entry<androidx.room.c_2.c_3, androidx.room.c_2.d_2> entry = iterator.next();
                        androidx.room.c_2.c_3 observer = entry.getKey();
                        androidx.room.c_2.d_2 wrapper = entry.getValue();
                        // Remote observers are not notified here
                        if (!(observer instanceof d_2$a)) {
                            // Each remaining observer's wrapper gets the copied table names.
                            wrapper.b(tables);
                        }
                    }
                }
            case 8:
                QueryTask queryTask = (QueryTask) this.target;
                String queryText = (String) this.payload;
                // Runs the task's worker on the calling thread.
                queryTask.worker.run();
                return;
            case 9:
                Runnable command = (Runnable) this.target;
                Objects.requireNonNull(this.payload);
                throw null;
            case 10:
                ResultHandler resultHandler = (ResultHandler) this.target;
                ResultState state = (ResultState) this.payload;
                resultHandler.onResult(state);
                return;
            case 11:
                ((Callback) this.target).error(UiMessages.errorMessage(R.string.error_config_get, (Throwable) this.payload));
                return;
            case 12:
                ((ConfigRegistry) this.target).applyResult((Callback) this.payload);
                return;
            case 13:
                // Writes the wallpaper to the local file for slot 0, reports success or failure
                // through ShowItem, posts the callback result to the main thread and refreshes the
                // view.
                WallpaperLoader wallpaperLoader = (WallpaperLoader) this.target;
                Callback configCallback = (Callback) this.payload;
                try {
                    Log.d("TAG", "setWall: " + ConfigRegistry.getCurrentId());
                    File localTargetFile = SettingTaskRunner.fileFor(0);
                    wallpaperLoader.writeTo(localTargetFile);
                    // A file that is missing or has zero length counts as a failure, even if
                    // writeTo returned normally.
                    if (localTargetFile.exists() && localTargetFile.length() > 0) {
                        WallpaperLoader.success(0);
                    } else {
                        wallpaperLoader.onFailure(ShowItem.create(ConfigRegistry.getCurrentId(), 2));
                    }
                    // The success runnable is posted in both branches above; only a thrown
                    // exception posts the error runnable instead, along with a failure report.
                    App.postToMainThread(new SuccessRunnable(configCallback, 3));
                    wallpaperLoader.view.refresh();
                } catch (Throwable throwable) {
                    App.postToMainThread(new ErrorRunnable(configCallback, throwable, 2));
                    wallpaperLoader.onFailure(ShowItem.create(ConfigRegistry.getCurrentId(), 2));
                    throwable.printStackTrace();
                }
                return;
            case 14:
                ((VideoLoader.VideoLoadListener) this.target).onLoaded((List) this.payload);
                return;
            case 15:
                String splashUrl = (String) this.target;
                File file = (File) this.payload;
                try {
                    // execute() blocks until the response arrives, so this kind has to run off the
                    // main thread.
                    Response response = HttpHelper.newCall(PreplayUtils.absoluteUrl(splashUrl)).execute();
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());

                    // Records whether the response's Content-Type starts with video/; a missing
                    // header defaults to empty and reads as not video.
                    AppPreferences.putBoolean("splash_is_video",
                            response.header("Content-Type", "").startsWith("video/"));
                    AppUtils.writeBytes(file, response.body().bytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    // On any I/O failure, the stored type flag is removed, so no type is kept for
                    // a download that did not complete.
                    AppPreferences.remove("splash_is_video");
                }
                return;
            case 16:
                PaymentDialog paymentDialog = (PaymentDialog) this.target;
                // Does no work itself; it only forwards the dialog and the activity to the main
                // thread in a separate runnable.
                App.postToMainThread(new DispatchRunnable(paymentDialog, (Activity) this.payload, 17));
                return;
            case 17:
                HistoryLoadCallback historyCallback = (HistoryLoadCallback) this.target;
                List records = (List) this.payload;

                // The old items are cleared and the loading state turned off before the new
                // records are set, so old and new records are never shown together.
                historyCallback.activity.adapter.items.clear();
                historyCallback.activity.adapter.setLoading(false);
                historyCallback.activity.adapter.notifyDataSetChanged();
                historyCallback.activity.adapter.setItems(records);
                UiMessages.showToast("获取云端记录成功");
                HistoryActivity historyActivity = historyCallback.activity;
                ((ImageView) historyActivity.binding.clearButton).setVisibility(historyActivity.adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
                ((ImageView) historyCallback.activity.binding.clearButton).setFocusable(true);
                return;
            case 18:
                // Shows the payload as a short toast in the parse callback's activity; Toast needs
                // a thread with a Looper, normally the main thread.
                Toast.makeText(((RankingActivity.ParseCallback) this.target).activity, (String) this.payload, Toast.LENGTH_SHORT).show();
                return;
            // Replaces the host adapter's items with the payload list as it is.
            case 19:

                ( (ListUpdateCallback) this.target  ).host.adapter.setItems(
                        (List) this.payload
                );
                return;
            case 20:
                VideoListCallback listCallback = (VideoListCallback) this.target;
                List episodes = (List) this.payload;
                Video1Activity detailActivity = listCallback.player;
                // The progress view is made visible while the episode list is submitted, and
                // scheduleHide is then given a 1000 ms delay.
                detailActivity.binding.progressView.setVisibility(View.VISIBLE);
                detailActivity.episodeAdapter.submit(episodes);
                detailActivity.scheduleHide(1000L);
                return;
            case 21:
                Video1MessageCallback messageCallback = (Video1MessageCallback) this.target;
                String orderData = (String) this.payload;
                // The activity is checked because this can run after it has finished; a destroyed
                // or finishing activity gets neither a dialog nor a toast.
                if (!messageCallback.activity.isDestroyed() && !messageCallback.activity.isFinishing()) {
                    UiMessages.dismissLoading();
                    // A null order result shows a toast and closes the activity; otherwise a
                    // purchase dialog is built with the user's balance and the order data.
                    if (orderData != null) {
                        Video1Activity orderActivity = messageCallback.activity;
                        if (!orderActivity.isDestroyed() && !orderActivity.isFinishing()) {
                            String money = orderActivity.userInfo.getMoney();
                            PurchaseDialog orderDialog = new PurchaseDialog(orderActivity, money, orderData);
                            orderDialog.options.flags = 0;
                            orderDialog.show();
                        }
                        return;
                    }
                    UiMessages.showToast("获取套餐列表为空" + orderData);
                    messageCallback.activity.finish();
                    return;
                }
                return;
            case 22:
                VideoActivity videoActivity = (VideoActivity) this.target;
                DanmakuParser parser = (DanmakuParser) this.payload;

                Log.d("DanmuSearch", "准备加载弹幕到播放器");
                String failure;
                // Loading needs all four of these: the danmaku view, a live activity, a player and
                // a danmaku context. The first one missing is logged as its own error, and nothing
                // is loaded.
                if (videoActivity.binding.danmakuView != null) {
                    Log.d("DanmuSearch", "mBinding.danmaku 不为空");
                    if (!videoActivity.isDestroyed()) {
                        Log.d("DanmuSearch", "Activity 未销毁");
                        if (videoActivity.player != null) {
                            Log.d("DanmuSearch", "mPlayers 不为空");
                            if (videoActivity.danmakuContext != null) {
                                Log.d("DanmuSearch", "mDanmakuContext 不为空");

                                // 释放旧弹幕（如果存在）
                                try {
                                    videoActivity.binding.danmakuView.release();
                                } catch (Exception e) {
                                    Log.w("DanmuSearch", "释放弹幕失败: " + e.getMessage());
                                }

                                // Loads the parsed danmaku with the activity's shared context,
                                // starts it, shows the view and marks both the danmu setting and
                                // its control as on.
                                videoActivity.binding.danmakuView.prepare(parser, videoActivity.danmakuContext);
                                videoActivity.binding.danmakuView.start();
                                videoActivity.binding.danmakuView.setVisibility(View.VISIBLE);
                                AppUtils.setDanmu(true);
                                videoActivity.binding.controlsBinding.danmuText.setActivated(true);

                                // 标记弹幕已加载，防止被后续操作覆盖
                                videoActivity.danmuLocked = true;
                                Log.d("DanmuSearch", "弹幕加载完成，已标记防止覆盖");
                                return;
                            }
                            failure = "mDanmakuContext 为空！";
                        } else {
                            failure = "mPlayers 为空！";
                        }
                    } else {
                        failure = "Activity 已销毁";
                    }
                } else {
                    failure = "mBinding.danmaku 为空！";
                }
                Log.e("DanmuSearch", failure);
                return;
            case 23:
                VideoActivity danmuActivity = (VideoActivity) this.target;
                String downloadUrl = (String) this.payload;

                // The download is handed to a background task, so no network work happens on the
                // calling thread.
                App.executeAsync(new VideoDanmuLoadTask(danmuActivity, downloadUrl, 1));

                return;
            case 24:
                SyncCallback syncCallback = (SyncCallback) this.target;
                String json = (String) this.payload;
                // A parsed item replaces bestMatch only if both are non-null and its priority is
                // strictly higher; for example, 5 against 5 keeps the current match.
                VideoItem tvbox = VideoItem.objectFrom(json);
                if (tvbox != null && syncCallback.host.bestMatch != null && tvbox.getPriority() > syncCallback.host.bestMatch.getPriority()) {
                    syncCallback.host.bestMatch = tvbox;
                    return;
                }
                return;
            case 25:
                DanmuSearchDialog dialog = (DanmuSearchDialog) this.target;
                String query = (String) this.payload;

                // The query is URL-encoded as UTF-8 and appended directly to apiUrl, so the prefix
                // must end where the query value starts; for example, a prefix ending in ?q= plus
                // the query a b gives ?q=a+b.
                try {
                    // 构建搜索URL
                    String searchUrl = dialog.apiUrl + URLEncoder.encode(query, "UTF-8");

                    new HttpGet<>(searchUrl).execute(new SearchCallback(dialog));

                } catch (Exception e) {
                    Log.e("DanmuSearch", "搜索异常", e);
                    // Any failure while building or starting the request is posted to the main
                    // thread together with the dialog.
                    App.postToMainThread(new DispatchRunnable(dialog, e, 27));

                }
                return;
            case 26:
                RankingLoadCallback rankingCallback = (RankingLoadCallback) this.target;
                List itemList = (List) this.payload;

                // The list is assigned by reference, and the whole adapter is redrawn.
                ItemAdapter hotAdapter = rankingCallback.fragment.cardAdapter;
                hotAdapter.items = itemList;
                hotAdapter.notifyDataSetChanged();
                return;
            case 27:
                SimpleHomeFragment homeFragment = (SimpleHomeFragment) this.target;
                WeatherHelper.WeatherInfo weatherBean = (WeatherHelper.WeatherInfo) this.payload;

                try {
                    // A null weather result fills every bound view that exists with fixed
                    // placeholder text and icons.
                    if (weatherBean == null) {
                        String cityName = homeFragment.getCityName();
                        // Every view is null-checked, so a binding field that is absent is skipped
                        // rather than failing.
                        if (homeFragment.binding.weatherLocation != null) {
                            homeFragment.binding.weatherLocation.setText(cityName);
                        }
                        if (homeFragment.binding.weatherTemp != null) {
                            homeFragment.binding.weatherTemp.setText("晴");
                        }
                        if (homeFragment.binding.tempText != null) {
                            homeFragment.binding.tempText.setText("25°");
                        }
                        if (homeFragment.binding.weatherIcon != null) {
                            homeFragment.binding.weatherIcon.setImageResource(R.drawable.ic_weather_100);
                        }
                        if (homeFragment.binding.weatherToday != null) {
                            homeFragment.binding.weatherToday.setText("天气晴，温度适宜");
                        }
                        if (homeFragment.binding.weatherContainer != null) {
                            homeFragment.setWeatherBackground(R.drawable.weather_bg_day_sunny);
                        }
                        if (homeFragment.binding.day1Icon != null) {
                            homeFragment.binding.day1Icon.setImageResource(R.drawable.ic_weather_101);
                        }
                        if (homeFragment.binding.day2Icon != null) {
                            homeFragment.binding.day2Icon.setImageResource(R.drawable.ic_weather_101);
                        }
                        if (homeFragment.binding.day3Icon != null) {
                            homeFragment.binding.day3Icon.setImageResource(R.drawable.ic_weather_101);
                        }
                        if (homeFragment.binding.day1Date != null) {
                            homeFragment.binding.day1Date.setText("明天");
                        }
                        if (homeFragment.binding.day2Date != null) {
                            homeFragment.binding.day2Date.setText("后天");
                        }
                        if (homeFragment.binding.day3Date != null) {
                            homeFragment.binding.day3Date.setText("大后天");
                        }
                        if (homeFragment.binding.day1Temp != null) {
                            homeFragment.binding.day1Temp.setText("24°");
                        }
                        if (homeFragment.binding.day2Temp != null) {
                            homeFragment.binding.day2Temp.setText("22°");
                        }
                        if (homeFragment.binding.day3Temp != null) {
                            homeFragment.binding.day3Temp.setText("20°");
                            return;
                        }
                        return;
                    }

                    String cityName2 = homeFragment.getCityName();
                    if (homeFragment.binding.weatherLocation != null) {
                        homeFragment.binding.weatherLocation.setText(cityName2);
                    }
                    if (homeFragment.binding.weatherTemp != null) {
                        homeFragment.binding.weatherTemp.setText(weatherBean.weather);
                    }
                    if (homeFragment.binding.tempText != null) {
                        homeFragment.binding.tempText.setText(weatherBean.temperature);
                    }

                    // An explicit icon resource wins; 0 means none, and in that case the icon code
                    // is mapped, for example icon 0 with a code falls back to
                    // WeatherIcons.getIcon(code).
                    int iconRes = weatherBean.icon != 0 ? weatherBean.icon : WeatherIcons.getIcon(weatherBean.iconCode);
                    if (homeFragment.binding.weatherIcon != null) {
                        homeFragment.binding.weatherIcon.setImageResource(iconRes);
                    }
                    // Background and forecast preview are both derived from the same icon code as
                    // the fallback icon.
                    int bgResource = homeFragment.getWeatherBackgroundRes(weatherBean.iconCode);
                    homeFragment.setWeatherBackground(bgResource);
                    homeFragment.updateForecastPreview();

                    String weatherTip = homeFragment.buildWeatherTip(weatherBean);
                    if (homeFragment.binding.weatherToday != null) {
                        homeFragment.binding.weatherToday.setText(weatherTip);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.e("SimpleHomeFragment", "更新天气显示失败: " + e.getMessage());
                    return;
                }
            default:
                // The default branch calls the JavaScript function with the holder's data
                // converted to JS values.
                JsCallHolder jsCallHolder = (JsCallHolder) this.target;
                ((JSFunction) this.payload).call(JsValues.convert(jsCallHolder.wrapper.data));
                return;
        }
    }
}
