/*
 * Runs one of many small deferred actions from a single Runnable. The constructor stores an
 * integer task id and an untyped target, and run() switches on the id, casts the target to the
 * type that case expects and performs one short operation on it. The id and target must match, or
 * the cast fails with ClassCastException when the task runs. The cases cover activity recreation,
 * lifecycle event dispatch, surface and media teardown, Room invalidation registration, fetching
 * and storing advertisement data, and several UI updates. Ids 9 and 16 do nothing, and id 20 has
 * no case of its own, so it reaches the default HistoryDialog branch along with any id outside 0
 * to 28.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g1;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import com.google.gson.Gson;
import com.google.net.cronet.okhttptransport.CronetInterceptor;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import analytics.EventCollector;
import analytics.EventSink;
import analytics.ReleaseEvent;
import bean.AdvertResponse;
import boot.BootHandler;
import callback.HistoryCallback;
import crypto.PayloadDecoder;
import danmu.DanmuPanel;
import app.danmu.HistoryDialog;
import model.VideoItem;
import app.net.HttpHelper;
import period.LoadingPeriod;
import app.preplay.PreplayUtils;
import app.preplay.UserSession;
import recreate.RecreateHelper;
import recreate.StopTask;
import recreate.UnregisterTask;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;
import stream.StreamPeriod;
import stream.StreamWrapper;
import tasks.StopRunner;
import video.SurfaceRenderer;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The behavior of an instance is fixed when it is built: taskId alone selects the branch that
 * run() takes, and target is its only input.
 */
public final class ActionRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    @Override
    public final void run() {
        int id = this.taskId;
        // Starts as GONE and is raised to VISIBLE only by case 23 when the history list has items.
        int visibility = View.GONE;
        // Used only by case 3: it stays 1 when the reflective relaunch finished, and every failure
        // path sets it to 0 so that a plain recreate() runs afterwards.
        int handled = 1;
        switch (id) {
            case 0:
                PendingTask.process((PendingTask) this.target);
                return;
            case 1:
                ((Toolbar) this.target).invalidateMenu();
                return;
            case 2:
                ((g1) this.target).a();
                return;
            case 3:
                Activity activity = (Activity) this.target;
                // An activity that is already finishing is left alone, and nothing is recreated.
                if (!activity.isFinishing()) {
                    Class<?> threadClass = RecreateHelper.threadClass;
                    // API 28 and above call recreate() directly. Older versions take the
                    // reflective RecreateHelper path, which is tried only when the methods it
                    // needs were resolved.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else if ((!RecreateHelper.needsRelaunchCall() || RecreateHelper.relaunchMethod != null) && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                        try {
                            // The activity token and main thread object are read by reflection. If
                            // either is null, the path is abandoned and the fallback recreate()
                            // runs.
                            Object token = RecreateHelper.tokenField.get(activity);
                            if (token != null) {
                                Object mainThread = RecreateHelper.mainThreadField.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    // The watcher is registered before the relaunch so that it
                                    // sees the lifecycle callbacks the relaunch causes. StopTask
                                    // is queued on the main handler with the token instead of
                                    // running inline.
                                    RecreateHelper.LifecycleWatcher watcher = new RecreateHelper.LifecycleWatcher(activity);
                                    application.registerActivityLifecycleCallbacks(watcher);
                                    Handler handler = RecreateHelper.mainHandler;
                                    handler.post(new StopTask(watcher, token));
                                    try {
                                        if (RecreateHelper.needsRelaunchCall()) {
                                            // Only the token carries a value, and the other slots
                                            // are null, 0 or false. The argument list must fit the
                                            // resolved method's signature, or invoke throws into
                                            // the outer catch and the code falls back to
                                            // recreate().
                                            RecreateHelper.relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable error) {
                                        // On failure, the watcher's unregistration is still queued
                                        // before the error is rethrown to the outer catch, which
                                        // sets handled to 0.
                                        RecreateHelper.mainHandler.post(new UnregisterTask(application, watcher));
                                        throw error;
                                    }
                                    // Queued after StopTask on the same handler, so the watcher
                                    // stays registered until the stop step has run.
                                    handler.post(new UnregisterTask(application, watcher));
                                } else {
                                    handled = 0;
                                }
                            } else {
                                handled = 0;
                            }
                        } catch (Throwable ignored) {
                            handled = 0;
                        }
                    } else {
                        handled = 0;
                    }
                    // Fall back to a plain recreate when the reflective path was not taken.
                    if (handled == 0) {
                        activity.recreate();
                    }
                }
                return;
            case 4:
                androidx.lifecycle.m_2 owner = (androidx.lifecycle.m_2) this.target;
                androidx.lifecycle.m_2.b_2 companion = androidx.lifecycle.m_2.i;
                // ON_PAUSE is sent only when b is 0, and c is then set. ON_STOP follows only when
                // a is 0 and c is set, and d then records it. With a and b both 0, pause and then
                // stop are sent in one run.
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.d = true;
                    return;
                }
                return;
            case 5:
                EventCollector collector = (EventCollector) this.target;
                EventSink.Snapshot snapshot = collector.createSnapshot();
                // The snapshot goes out with event code 1028 and a ReleaseEvent before
                // listeners.release(), so the event is sent while the listeners are still held.
                collector.sendEvent(snapshot, 1028, new ReleaseEvent(snapshot, 1));
                collector.listeners.release();
                return;
            case 6:
                ((StreamPeriod.WrapperCallback) ((StreamWrapper.Callback) this.target)).onPrepared();
                return;
            case 7:
                androidx.media3.exoplayer.rtsp.f_2.b((androidx.media3.exoplayer.rtsp.f_2) this.target);
                return;
            case 8:
                ((HandlerThread) this.target).quit();
                return;
            case 9:
                // SsMediaSource keeps startLoadingManifest() private; nothing public runs it.
                return;
            case 10:
                ((LoadingPeriod) this.target).retryPending = true;
                return;
            case 11:
                SurfaceRenderer renderer = (SurfaceRenderer) this.target;
                Surface surface = renderer.surface;
                // Listeners hear of the destruction only if a surface existed, and they hear it
                // before the texture and surface are released.
                if (surface != null) {
                    for (SurfaceRenderer.Listener listener : renderer.listeners) {
                        listener.onSurfaceDestroyed();
                    }
                }
                SurfaceTexture surfaceTexture = renderer.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a second run do nothing: no listener calls and no
                // release.
                renderer.surfaceTexture = null;
                renderer.surface = null;
                return;
            case 12:
                // The captured receiver is always null here, so this task fails immediately.
                Objects.requireNonNull(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 13:
                androidx.room.d_2 client = (androidx.room.d_2) this.target;
                Intrinsics.checkNotNullParameter(client, "this$0");
                try {
                    androidx.room.b_2 service = client.f;
                    // Registration happens only when service f is present. Its result goes into d,
                    // and then observer e is added to tracker b. If e was never set, the access
                    // throws.
                    if (service != null) {
                        client.d = service.b(client.g, client.a);
                        androidx.room.c_2 tracker = client.b;
                        androidx.room.c_2.c_3 observer = client.e;
                        if (observer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        tracker.a(observer);
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 14:
                StopRunner stopRunner = (StopRunner) this.target;
                Intrinsics.checkNotNullParameter(stopRunner, "this$0");
                // Runs the runner's stored action on the thread that runs this task.
                stopRunner.action.invoke();
                return;
            case 15:
                ((com.google.android.material.timepicker.c_2) this.target).j();
                return;
            case 16:
                // CronetInterceptor keeps its cleanup task internal: no public call does the same.
                return;
            case 17:
                App app = (App) this.target;
                App current = App.instance;
                Objects.requireNonNull(app);
                try {
                    // The URL is the absolute advertisement-list path plus an appid query
                    // parameter taken from PreplayUtils.getApiBase().
                    String response = HttpHelper.newCall(PreplayUtils.absoluteUrl("/api/advertisement/getList") + "?appid=" + PreplayUtils.getApiBase()).execute().body().string();
                    // Leaving this labeled block by break, or running through it without storing,
                    // reaches the removal of the stored advertisement data below.
                    parse: {
                        String decoded;
                        try {
                            JSONObject object = new JSONObject(response);
                            // A status other than 1, or a missing status that defaults to 0,
                            // removes any stored advertisement data and ends the task.
                            if (object.optInt("status", 0) != 1) {
                                AppPreferences.remove("advertisement_data");
                                return;
                            }
                            // The encoded data is decoded with the response's version, build and
                            // token fields. The result must be JSON, because it replaces the
                            // string with an object that Gson can map into AdvertResponse.
                            String data = PayloadDecoder.decode(object.getString("data"), object.getString("version"),
                                    object.getString("build"), object.getLong("token"));
                            object.put("data", new JSONObject(data));
                            decoded = object.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A decoding, JSON or missing-field failure leaves the block, so the
                            // stored data is removed.
                            break parse;
                        }
                        AdvertResponse advert = new Gson().fromJson(decoded, AdvertResponse.class);
                        // A null parse result returns without touching the stored data, unlike the
                        // other failure paths.
                        if (advert == null) {
                            return;
                        }
                        // Only code 1 with non-null data is stored, serialized with the app's
                        // Gson. For example, code 0, or code 1 with null data, reaches the removal
                        // instead.
                        if (advert.getCode() == 1 && advert.getData() != null) {
                            AppPreferences.put("advertisement_data", app.gson.toJson(advert.getData()));
                            return;
                        }
                    }
                    AppPreferences.remove("advertisement_data");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                Objects.requireNonNull((BootHandler) this.target);
                // The boot_live preference is set to false before LiveActivity starts, with the
                // application instance as its context.
                AppPreferences.put("boot_live", Boolean.FALSE);
                LiveActivity.start(App.instance);
                return;
            case 19:
                // The target is a raw List that is handed whole to VideoItem.saveAll.
                VideoItem.saveAll((List) this.target);
                return;
            case 21:
                CardActivationActivity cardActivationActivity = (CardActivationActivity) this.target;
                // The text is set only when the view exists and user info is available. The
                // username is shown as the device ID.
                if (cardActivationActivity.deviceIdText != null && UserSession.getUserInfo() != null) {
                    cardActivationActivity.deviceIdText.setText("设备ID: " + UserSession.getUserInfo().getUsername());
                    return;
                }
                return;
            case 22:
                ((CastActivity) this.target).finish();
                return;
            case 23:
                HistoryCallback historyCallback = (HistoryCallback) this.target;
                // The items are reloaded from local storage before the count check, so the
                // button's visibility follows the new list.
                historyCallback.activity.adapter.setItems(VideoItem.getAll());
                UiMessages.showToast("获取本地记录成功");
                HistoryActivity historyActivity = historyCallback.activity;
                ImageView imageView = (ImageView) historyActivity.binding.clearButton;
                // The clear button is shown only when the adapter has items. Otherwise it stays
                // GONE.
                if (historyActivity.adapter.getItemCount() > 0) {
                    visibility = View.VISIBLE;
                }
                imageView.setVisibility(visibility);
                ((ImageView) historyCallback.activity.binding.clearButton).setFocusable(true);
                return;
            case 24:
                HomeActivity.VideoCallback videoCallback = (HomeActivity.VideoCallback) this.target;
                // Playback is stopped and the views hidden only while the container is visible.
                // The follow-up task is scheduled 500 ms later in either case.
                if (videoCallback.activity.binding.videoContainer.getVisibility() == View.VISIBLE) {
                    if (videoCallback.activity.binding.videoView.isPlaying()) {
                        videoCallback.activity.binding.videoView.stopPlayback();
                    }
                    videoCallback.activity.binding.videoView.setVisibility(View.GONE);
                    videoCallback.activity.binding.videoContainer.setVisibility(View.GONE);
                }
                App.postToMainThreadDelayed(new TaskRunnable(videoCallback, 20), 500L);
                return;
            case 25:
                ((Video1Activity.PlayerListener) this.target).activity.binding.loading.setVisibility(View.GONE);
                return;
            case 26:
                int videoState = VideoActivity.DEFAULT_STATE;
                ((LinearLayout) this.target).setVisibility(View.GONE);
                return;
            case 27:
                ((VideoActivity.PlaybackListener) this.target).activity.binding.loading.setVisibility(View.GONE);
                return;
            case 28:
                ((DanmuPanel.Controller) this.target).update();
                return;
            default:
                // Applies the dialog entry's value to the host's view.
                HistoryDialog dialog = (HistoryDialog) this.target;
                dialog.host.view.apply(dialog.entry.value);
                return;
        }
    }

    /**
     * The target comes first and the task id second.
     */
    public ActionRunnable(Object obj, int taskId) {
        this.taskId = taskId;
        this.target = obj;
    }
}
