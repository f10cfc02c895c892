/*
 * Packs one deferred action into a Runnable: the constructor stores two untyped payloads and a
 * kind number, and run() switches on that number, casts the payloads to the types that case
 * expects and makes one call or a short chain of calls on them. Kinds 0 through 28 each have a
 * case, and every other value falls to the Downloader error branch. A caller must pair each kind
 * with payloads of matching types, or the cast throws ClassCastException. Case 5 posts a new
 * instance with kind 4 to a Handler, and cases 13 and 23 pass their results to the main thread
 * through App.postToMainThread.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.viewbinding.ViewBindings;

import app.task.z0_2;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import e2.p_2;
import e2.s;

import app.callback.EpisodeCallback;
import app.callback.ListCallback;
import app.callback.Video1LoadCallback;
import app.callback.VideoMessageCallback;

import app.danmu.DanmuSearchDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONObject;

import okhttp3.Response;

import app.danmaku.DanmakuParser;

import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;
import app.listener.DialogClickListener;
import app.listener.ValueUpdateListener;

import app.preplay.PaymentDialog;
import app.preplay.PreplayUtils;
import app.preplay.SiteConfigManager;

import app.bean.DanmakuData;
import model.KeepEntry;
import app.bean.PlaySource;
import model.VideoItem;

import app.update.UpdateRunnable;

import app.ui.DialogPaymentBinding;


import u1.b0;

import x2.n_2;
import x2.o_2;

import app.util.UiMessages;
import app.util.WeatherHelper;
import app.util.Downloader;

import app.util.AppUtils;

import app.styles.WeatherIcons;

import app.update.UpdateManager;

import app.adapter.KeywordAdapter;
import app.adapter.SearchResultAdapter;
import app.callback.Callback;

import prefs.AppPreferences;

import app.player.PlaybackHelper;

import app.image.ImageLoader;

import app.net.HttpHelper;

/** Runnable holding two values; {@code kind} selects the action that runs on them. */
public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector, read once at the start of run(); it is the last constructor argument.
     */
    public final int kind;

    /**
     * Primary payload, usually the receiver of the call; its runtime type must match what the
     * selected case casts it to.
     */
    public final Object first;
    /**
     * Secondary payload, usually the argument of that call; depending on kind it is a Pair, a
     * list, a string, a format or an exception.
     */
    public final Object second;

    @Override
    public final void run() {
        int action = this.kind;
        // Used only by case 24, where 1 means the parsed danmaku data has no items and the view is
        // hidden.
        int noDanmaku = 0;
        switch (action) {
            // Delivers a retrieved typeface to the font callback; the failure path is kind 0 of
            // IndexedRunnable.
            case 0:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.first).onFontRetrieved((Typeface) this.second);
                return;

            case 1:
                // The event goes to the h listener of the enclosing instance, not to the a_2
                // object itself.
                z0_2.a_2 sourceListener = (z0_2.a_2) this.first;
                // The Pair must hold an Integer first and a MediaPeriodId second.
                Pair pair = (Pair) this.second;
                sourceListener.this$0.h.onDrmKeysLoaded((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second);
                return;

            case 2:
                e2.h_2.a_2 audioDispatcher = (e2.h_2.a_2) this.first;
                DecoderCounters counters = (DecoderCounters) this.second;
                // Fails with NullPointerException on a null dispatcher before the lock below is
                // taken.
                Objects.requireNonNull(audioDispatcher);
                // Entering and leaving the monitor of counters makes writes done under that lock
                // visible before z reads them.
                synchronized (counters) {
                }
                e2.h_2 audioListener = audioDispatcher.b;
                int counterFlag = b0.a_5;
                audioListener.z(counters);
                return;

            case 3:
                e2.h_2.a_2 nameDispatcher = (e2.h_2.a_2) this.first;
                // Same shape as case 2 but without the lock: the name string goes to g on the
                // dispatcher's b.
                String name = (String) this.second;
                e2.h_2 nameListener = nameDispatcher.b;
                int nameFlag = b0.a_5;
                nameListener.g(name);
                return;

            case 4:
                e2.h_2.a_2 configDispatcher = (e2.h_2.a_2) this.first;
                // This is the case that case 5 reposts to; the track config goes to p on the
                // dispatcher's b.
                AudioSink.AudioTrackConfig sinkConfig = (AudioSink.AudioTrackConfig) this.second;
                e2.h_2 configListener = configDispatcher.b;
                int configFlag = b0.a_5;
                configListener.p(sinkConfig);
                return;

            case 5:
                e2.i_2.d_2 sinkListener = (e2.i_2.d_2) this.first;
                AudioSink.AudioTrackConfig pendingConfig = (AudioSink.AudioTrackConfig) this.second;
                Object rendererState = p_2.h0;
                // Case 5 does not call a listener itself. It fetches the dispatcher W0 of the
                // outer instance and reposts the config as a kind-4 task on that dispatcher's
                // handler a.
                e2.h_2.a_2 eventDispatcher = ((s.b_2) sinkListener).this$0.W0;
                Handler dispatchHandler = eventDispatcher.a;
                // With no handler the event is dropped silently.
                if (dispatchHandler != null) {
                    dispatchHandler.post(new DispatchRunnable(eventDispatcher, pendingConfig, 4));
                    return;
                }
                return;

            case 6:
                h2.b_2.e_2 reference = (h2.b_2.e_2) this.first;
                Format format = (Format) this.second;
                h2.b_2 sessionManager = reference.this$0;
                // Acts only when p is non-zero and c is still false; otherwise the format is
                // ignored.
                if (sessionManager.p != 0 && !reference.c) {
                    Looper looper = sessionManager.t;
                    // A looper t that was never set fails here with NullPointerException instead
                    // of inside f.
                    Objects.requireNonNull(looper);
                    reference.b = sessionManager.f(looper, reference.a, format, false);
                    // The reference is added to n only after b has been assigned.
                    reference.this$0.n.add(reference);
                    return;
                }
                return;

            case 7:
                // The window index and period id come from the EventDispatcher in first, and the
                // listener is in second.
                DrmSessionEventListener.EventDispatcher listenerEntry = (DrmSessionEventListener.EventDispatcher) this.first;
                ((DrmSessionEventListener) this.second).onDrmKeysRemoved(listenerEntry.windowIndex, listenerEntry.mediaPeriodId);
                return;

            case 8:
                j2.b_2.b_3 playlistBundle = (j2.b_2.b_3) this.first;
                Uri uri = (Uri) this.second;
                // i is cleared before d(uri) runs, so d sees it as false.
                playlistBundle.i = false;
                playlistBundle.d(uri);
                return;

            case 9:
                a0.d_2.C(this.first);
                MediaSource.MediaPeriodId periodId = r2.a_2.k;
                // always ends in a NullPointerException
                throw null;

            case 10:
                x2.a_2.b_2 frameProcessor = (x2.a_2.b_2) this.first;
                VideoSize videoSize = (VideoSize) this.second;
                o_2 sizeListener = frameProcessor.k;
                // A null k fails here at once instead of at the call below.
                Objects.requireNonNull(sizeListener);
                sizeListener.a(videoSize);
                return;

            case 11:
                n_2.a_2 videoDispatcher = (n_2.a_2) this.first;
                DecoderCounters videoCounters = (DecoderCounters) this.second;
                // Video counterpart of case 2: the counters go to m on the dispatcher's b, and the
                // counters lock is not taken.
                n_2 videoListener = videoDispatcher.b;
                int videoFlag = b0.a_5;
                videoListener.m(videoCounters);
                return;

            case 12:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.first;
                Context context = (Context) this.second;
                // Only checks the initializer payload; it is not used otherwise.
                Objects.requireNonNull(profileInstallerInitializer);
                Handler handler;
                // Both paths post to the main looper. API 28 and above go through Handler.createAsync
                // instead of a plain Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // max is always 1000, so nextInt yields 0 to 999 and the delay falls between 5000
                // and 5999 ms; a draw of 250, for example, gives 5250 ms.
                int max = Math.max(1000, 1);
                handler.postDelayed(() -> androidx.profileinstaller.ProfileInstaller.writeProfile(context), new Random().nextInt(max) + 5000);
                return;

            case 13:
                UpdateManager updateManager = (UpdateManager) this.first;
                Activity activity = (Activity) this.second;
                Objects.requireNonNull(updateManager);
                try {
                    // Fetches the check URL, decrypts the body and parses it as JSON; the body
                    // comes back as a returned String, so the request runs on whichever thread
                    // runs this task.
                    JSONObject response = new JSONObject(PreplayUtils.decryptJsonBody(HttpHelper.string(updateManager.getCheckUrl())));
                    // Only a reply with code 1, a data object and an upgradetext key is
                    // considered; anything else returns with no action.
                    if (response.optInt("code") == 1 && response.has("data")) {
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("upgradetext")) {
                            // enforce and downloadUrl are stored on the manager before the version
                            // strings are read, so a reply that fails later still leaves them set.
                            updateManager.enforce = data.getInt("enforce");
                            // packagesize is read and discarded, but a missing key still throws
                            // and ends the check in the catch below.
                            data.getString("packagesize");
                            updateManager.downloadUrl = data.getString("downloadurl");
                            String version = data.getString("version");
                            String newVersion = data.getString("newversion");
                            String upgradeText = data.getString("upgradetext");
                            // Any inequality between the two strings counts as an update; no
                            // numeric ordering is compared.
                            if (!version.equals(newVersion)) {
                                // The static flag is set before the dialog task is posted to the
                                // main thread with the new version and text.
                                UpdateManager.updateAvailable = true;
                                App.postToMainThread(new UpdateRunnable(updateManager, activity, newVersion, upgradeText, 1));
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            case 14:
                ImageLoader imageLoader = (ImageLoader) this.first;
                imageLoader.apply((Callback) this.second);
                return;

            case 15:
                KeepEntry.merge((List) this.first, (List) this.second);
                return;

            case 16:
                File file = (File) this.first;
                String path = (String) this.second;
                try {
                    // Resolves path to an absolute URL and runs the request synchronously through
                    // execute().
                    Response response = HttpHelper.newCall(PreplayUtils.absoluteUrl(path)).execute();
                    // An error status writes nothing.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // The whole body is read into memory before it is written to file.
                    AppUtils.writeBytes(file, response.body().bytes());
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

            case 17:
                PaymentDialog paymentDialog = (PaymentDialog) this.first;
                Activity payActivity = (Activity) this.second;
                Objects.requireNonNull(paymentDialog);
                // The service text is looked up before the layout is inflated, and it goes into
                // desc after the dialog is shown.
                String service_qq = SiteConfigManager.getInstance().getData().getSiteConfig().getService_qq();
                View dialogView = LayoutInflater.from(payActivity).inflate(R.layout.dialog_payment, null, false);
                // missingId starts as alipay and is changed at each failed lookup, so the
                // exception below names the first required view that is absent. For example, if
                // alipay and cancel are found but desc is not, it names desc.
                int missingId = R.id.alipay;
                TextView alipayView = (TextView) ViewBindings.findChildViewById(dialogView, R.id.alipay);
                if (alipayView != null) {
                    TextView cancelView = (TextView) ViewBindings.findChildViewById(dialogView, R.id.cancel);
                    if (cancelView != null) {
                        TextView descView = (TextView) ViewBindings.findChildViewById(dialogView, R.id.desc);
                        if (descView != null) {
                            TextView versionView = (TextView) ViewBindings.findChildViewById(dialogView, R.id.version);
                            if (versionView != null) {
                                TextView wechatView = (TextView) ViewBindings.findChildViewById(dialogView, R.id.wechat);
                                if (wechatView != null) {
                                    // The binding is stored on paymentDialog before the listeners are
                                    // attached, because they reach views through it.
                                    paymentDialog.binding = new DialogPaymentBinding((LinearLayout) dialogView, alipayView, cancelView, descView, versionView, wechatView);
                                    versionView.setText("请选择支付方式");
                                    // Each button gets a listener bound to paymentDialog, each
                                    // with its own kind number.
                                    paymentDialog.binding.wechat.setOnClickListener(new ActionClickListener(paymentDialog, 4));
                                    paymentDialog.binding.alipay.setOnClickListener(new DispatchClickListener(paymentDialog, 7));
                                    paymentDialog.binding.cancel.setOnClickListener(new DialogClickListener(paymentDialog, 4));
                                    com.google.android.material.dialog.MaterialAlertDialogBuilder createDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(payActivity, 0).setView((View) paymentDialog.binding.root);
                                    // Cancelable is set to false on the builder before
                                    // create(), so it takes effect on the dialog.
                                    createDialog.setCancelable(false);
                                    paymentDialog.dialog = createDialog.create();
                                    paymentDialog.dialog.show();
                                    paymentDialog.binding.desc.setText(service_qq);
                                    return;
                                }
                                missingId = R.id.wechat;
                            } else {
                                missingId = R.id.version;
                            }
                        } else {
                            missingId = R.id.desc;
                        }
                    } else {
                        missingId = R.id.cancel;
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into its
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));

            case 18:
                PlaybackHelper playbackHelper = (PlaybackHelper) this.first;
                PlaySource playSource = (PlaySource) this.second;
                Objects.requireNonNull(playbackHelper);
                try {
                    // Passes the key, site name and URL of the source. Any Throwable, including
                    // one from the getters, goes to onPlayFailed instead of propagating.
                    playbackHelper.play(playSource.getKey(), playSource.getSite().getName(), playSource.getUrl());
                    return;
                } catch (Throwable ignored) {
                    playbackHelper.onPlayFailed();
                    return;
                }

            case 19:
                HomeActivity homeActivity = (HomeActivity) this.first;
                WeatherHelper.WeatherInfo weatherInfo = (WeatherHelper.WeatherInfo) this.second;
                int homeFlag = HomeActivity.initFlag;
                Objects.requireNonNull(homeActivity);
                try {
                    // Each view is looked up by id and may be null, so every write below is
                    // guarded.
                    ImageView iconView = (ImageView) homeActivity.findViewById(R.id.mini_weather_icon);
                    TextView locationView = (TextView) homeActivity.findViewById(R.id.mini_weather_location);
                    TextView conditionView = (TextView) homeActivity.findViewById(R.id.mini_weather_condition);
                    TextView tempView = (TextView) homeActivity.findViewById(R.id.mini_weather_temp);
                    // With no weather data, fixed placeholder condition, temperature and icon are
                    // shown beside the current location name.
                    if (weatherInfo == null) {
                        String location = homeActivity.getLocationName();
                        if (locationView != null) {
                            locationView.setText(location);
                        }
                        if (conditionView != null) {
                            conditionView.setText("晴");
                        }
                        if (tempView != null) {
                            tempView.setText("25°");
                        }
                        if (iconView != null) {
                            iconView.setImageResource(R.drawable.ic_weather_100);
                            return;
                        }
                        return;
                    }
                    String currentLocation = homeActivity.getLocationName();
                    if (locationView != null) {
                        locationView.setText(currentLocation);
                    }
                    if (conditionView != null) {
                        conditionView.setText(weatherInfo.weather);
                    }
                    if (tempView != null) {
                        tempView.setText(weatherInfo.temperature);
                    }
                    // An icon of 0 means none was provided, so the icon is mapped from the
                    // weather code.
                    if (weatherInfo.icon != 0) {
                        if (iconView != null) {
                            iconView.setImageResource(weatherInfo.icon);
                        }
                    } else {
                        int iconRes = WeatherIcons.getIcon(weatherInfo.iconCode);
                        if (iconView != null) {
                            iconView.setImageResource(iconRes);
                        }
                    }
                    return;
                } catch (Exception e) {
                    Log.e("HomeActivity", "更新天气显示失败: " + e.getMessage());
                    return;
                }

            case 20:
                SearchActivity searchActivity = (SearchActivity) this.first;
                String keyword = (String) this.second;
                // Keeps a most-recent-first keyword history capped at 8 entries.
                KeywordAdapter keywordAdapter = searchActivity.keywordAdapter;
                int indexOf = keywordAdapter.items.indexOf(keyword);
                if (indexOf == -1) {
                    // A new keyword goes in at the front as one inserted row.
                    keywordAdapter.items.add(0, keyword);
                    keywordAdapter.notifyItemRangeInserted(0, 1);
                } else {
                    // An existing keyword moves to the front; every row is marked changed because
                    // each row between its old place and the top shifts down.
                    keywordAdapter.items.remove(indexOf);
                    keywordAdapter.items.add(0, keyword);
                    keywordAdapter.notifyItemRangeChanged(0, keywordAdapter.items.size());
                }
                // At most one entry is added per call, so removing index 8 keeps the cap. For
                // example, 8 stored keywords plus a new one gives 9, and the oldest, now at index
                // 8, is dropped.
                if (keywordAdapter.items.size() > 8) {
                    keywordAdapter.items.remove(8);
                    keywordAdapter.notifyItemRemoved(8);
                }
                // The listener is cast to SearchActivity, so a listener of any other type throws
                // ClassCastException.
                KeywordAdapter.Callback callback = keywordAdapter.listener;
                int count = keywordAdapter.getItemCount();
                ((SearchActivity) callback).onKeywordCountChanged(count);
                // After each change the whole list is saved as JSON under the key keyword.
                AppPreferences.put("keyword", App.instance.gson.toJson(keywordAdapter.items));
                return;

            case 21:
                ListCallback listCallback = (ListCallback) this.first;
                // Replaces the items of the activity's adapter with the list in second.
                listCallback.activity.adapter.setItems((List) this.second);
                return;

            case 22:
                Video1LoadCallback video1LoadCallback = (Video1LoadCallback) this.first;
                String itemJson = (String) this.second;
                Objects.requireNonNull(video1LoadCallback);
                // The JSON string is parsed into a VideoItem. The current playItem is replaced
                // only when both exist and the new priority is strictly higher, so a tie keeps the
                // current item.
                VideoItem item = VideoItem.objectFrom(itemJson);
                if (item != null && video1LoadCallback.video1Activity.playItem != null && item.getPriority() > video1LoadCallback.video1Activity.playItem.getPriority()) {
                    video1LoadCallback.video1Activity.playItem = item;
                    return;
                }
                return;

            case 23:
                VideoActivity videoActivity = (VideoActivity) this.first;
                String danmakuUrl = (String) this.second;
                int activityFlag = VideoActivity.initFlag;
                Objects.requireNonNull(videoActivity);
                try {
                    Log.d("DanmuSearch", "开始加载弹幕");
                    // The parser is built on the calling thread. The result is handed to the main
                    // thread as a DispatchTask with code 22.
                    DanmakuParser danmakuParser = new DanmakuParser(danmakuUrl);
                    Log.d("DanmuSearch", "Parser 创建成功");
                    App.postToMainThread(new app.task.DispatchTask(videoActivity, danmakuParser, 22));
                    return;
                } catch (Exception e) {
                    Log.e("DanmuSearch", "加载弹幕失败", e);
                    e.printStackTrace();
                    return;
                }

            case 24:
                VideoActivity danmakuActivity = (VideoActivity) this.first;
                DanmakuParser loadedParser = (DanmakuParser) this.second;
                // Does nothing unless the danmaku view exists, the activity is not destroyed and a
                // player is present.
                if (danmakuActivity.binding.danmakuView != null && !danmakuActivity.isDestroyed() && danmakuActivity.player != null) {
                    DanmakuData danmakuData = loadedParser.danmakuData;
                    // Null data, null items or an empty list all count as no danmaku.
                    if (danmakuData == null || danmakuData.getItems() == null || loadedParser.danmakuData.getItems().isEmpty()) {
                        noDanmaku = 1;
                    }
                    if (noDanmaku != 0) {
                        danmakuActivity.binding.danmakuView.setVisibility(View.GONE);
                        return;
                    }
                    // The toast text depends on isDanmu(), but prepare runs either way.
                    UiMessages.showToast(AppUtils.isDanmu() ? "弹幕加载完成" : "弹幕就绪，可启用");
                    danmakuActivity.binding.danmakuView.prepare(loadedParser, danmakuActivity.danmakuContext);
                    // With preview enabled, the view starts fully transparent and is faded to
                    // opaque over 800 ms once start() runs. Otherwise it is only prepared.
                    if (AppUtils.isDanmu()) {
                        danmakuActivity.binding.danmakuView.setAlpha(0.0f);
                        danmakuActivity.binding.danmakuView.start();
                        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                        animator.setDuration(800);
                        animator.addUpdateListener(new ValueUpdateListener(danmakuActivity, 1));
                        animator.start();
                        Log.d("DanmuDebug", "弹幕开始循序渐进显示");
                        return;
                    }
                    return;
                }
                return;

            case 25:
                EpisodeCallback episodeCallback = (EpisodeCallback) this.first;
                List episodes = (List) this.second;
                VideoActivity episodeActivity = episodeCallback.videoActivity;
                // Delivers the episode list to the callback's activity through the static
                // setEpisodes.
                VideoActivity.setEpisodes(episodeActivity, episodes);
                return;

            case 26:
                VideoMessageCallback videoMessageCallback = (VideoMessageCallback) this.first;
                String message = (String) this.second;
                // The failure is shown only while the activity is alive; a destroyed or finishing
                // activity gets no toast and no second finish().
                if (!videoMessageCallback.videoActivity.isDestroyed() && !videoMessageCallback.videoActivity.isFinishing()) {
                    UiMessages.dismissLoading();
                    UiMessages.showToast("获取套餐列表失败" + message);
                    videoMessageCallback.videoActivity.finish();
                    return;
                }
                return;

            case 27:
                DanmuSearchDialog danmuSearchDialog = (DanmuSearchDialog) this.first;
                Exception exc = (Exception) this.second;
                // On a search failure, hides the progress bar, shows the empty state and toasts
                // the exception message.
                danmuSearchDialog.binding.loadingProgress.setVisibility(View.GONE);
                danmuSearchDialog.binding.emptyState.setVisibility(View.VISIBLE);
                UiMessages.showToast("搜索异常: " + exc.getMessage());
                return;

            case 28:
                DanmuSearchDialog.SearchCallback searchCallback = (DanmuSearchDialog.SearchCallback) this.first;
                List results = (List) this.second;
                // The progress bar is hidden in both outcomes.
                searchCallback.owner.binding.loadingProgress.setVisibility(View.GONE);
                // An empty list shows the empty state and a not-found toast. Otherwise the results
                // replace the adapter items and the whole list is redrawn.
                if (results.isEmpty()) {
                    searchCallback.owner.binding.emptyState.setVisibility(View.VISIBLE);
                    searchCallback.owner.binding.resultList.setVisibility(View.GONE);
                    UiMessages.showToast("未找到相关内容");
                    return;
                }
                searchCallback.owner.binding.resultList.setVisibility(View.VISIBLE);
                searchCallback.owner.binding.emptyState.setVisibility(View.GONE);
                SearchResultAdapter searchResultAdapter = searchCallback.owner.resultAdapter;
                // The list is assigned by reference, so the adapter and the caller share the same
                // list object.
                searchResultAdapter.items = results;
                searchResultAdapter.notifyDataSetChanged();
                return;

            default:
                // Every kind not matched above, including negative values and values above 28,
                // reports the exception message to the downloader's listener.
                Downloader downloader = (Downloader) this.first;
                downloader.listener.error(((Exception) this.second).getMessage());
                return;
        }
    }

    /**
     * kind comes last, so new DispatchRunnable(dispatcher, config, 4) builds the case-4 task that
     * case 5 posts.
     */
    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
