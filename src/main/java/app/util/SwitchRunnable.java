/*
 * Another id-switched task runner. It is built with a target and a task id, and run() casts the
 * target to the type its case expects and performs one short action. Any Throwable from a case,
 * including checked ones such as an IOException from close(), passes through rethrow(), because
 * Runnable.run() cannot declare checked exceptions. Ids 4 and 14 do nothing and id 10 always
 * throws. Id 13 has no case, so it reaches the default ListPresenter branch together with every
 * other unmatched id.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g1;
import androidx.media3.exoplayer.dash.DashMediaSource;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.callback.CardActivationFinishCallback;
import app.callback.CardActivationResultCallback;
import app.callback.HomeLoadCallback;
import endicon.DropdownDelegate;
import app.textinput.TextInputPanel;
import listener.SessionListener;
import media.PlaybackEngine;
import model.VideoItem;
import period.LoadingPeriod;
import period.PeriodBase;
import player.PlayerManager;
import player.PlayerSession;
import preplay.DeviceLoader;
import presenter.ListPresenter;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.drm.DrmSession;
import session.SessionManager;
import stream.StreamWrapper;
import tasks.StartRunner;
import views.ViewHelper;

import java.io.Closeable;
import java.util.Arrays;
import java.util.Objects;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

public final class SwitchRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    @Override
    public final void run() {
        try {
            switch (this.taskId) {
                case 0:
                    PendingRunExecutor executor = (PendingRunExecutor) this.target;
                    Runnable runnable = executor.pendingRunnable;
                    if (runnable != null) {
                        // The runnable runs before the field is cleared. If it throws, the field
                        // still holds it.
                        runnable.run();
                        executor.pendingRunnable = null;
                        return;
                    }
                    return;
                case 1:
                    ((Toolbar) this.target).showOverflowMenu();
                    return;
                case 2:
                    ((g1) this.target).c(false);
                    return;
                case 3:
                    ((androidx.emoji2.text.f_2.b_2) this.target).c();
                    return;
                case 4:
                    // DashMediaSource keeps processManifest(false) private; nothing public runs it.
                    return;
                case 5:
                    SessionManager.SessionReference reference = (SessionManager.SessionReference) this.target;
                    // The released flag stops a second run from releasing the DRM session again or
                    // removing the reference twice.
                    if (!reference.released) {
                        DrmSession handle = reference.session;
                        if (handle != null) {
                            // A null session skips only the release. The reference is still
                            // removed and marked released.
                            handle.release(reference.eventInfo);
                        }
                        reference.manager.references.remove(reference);
                        reference.released = true;
                        return;
                    }
                    return;
                case 6:
                    StreamWrapper wrapper = (StreamWrapper) this.target;
                    // Set before maybeFinishPrepare() so that the call sees this wrapper as
                    // prepared.
                    wrapper.prepared = true;
                    wrapper.maybeFinishPrepare();
                    return;
                case 7:
                    LoadingPeriod loadingPeriod = (LoadingPeriod) this.target;
                    // A released period is skipped. Otherwise its callback must be set, or
                    // requireNonNull throws NullPointerException.
                    if (loadingPeriod.released) {
                        return;
                    }
                    PeriodBase.Callback periodCallback = loadingPeriod.callback;
                    Objects.requireNonNull(periodCallback);
                    periodCallback.onContinueLoading(loadingPeriod);
                    return;
                case 8:
                    androidx.media3.ui.b_2 controls = (androidx.media3.ui.b_2) this.target;
                    float[] values = androidx.media3.ui.b_2.O0;
                    controls.p();
                    return;
                case 9:
                    androidx.profileinstaller.ProfileInstaller.writeProfile((Context) this.target);
                    return;
                case 10:
                    // The captured receiver is always null here, so this task fails immediately.
                    Objects.requireNonNull(this.target);
                    Intrinsics.checkNotNullParameter(null, "this$0");
                    throw null;
                case 11:
                    androidx.room.c_2 tracker = (androidx.room.c_2) this.target;
                    // Locks are taken in the order l and then i. Under l, g is cleared. Under i,
                    // every flag in b is set false and d is marked true. Finally, closeable h is
                    // closed, and an exception from close() leaves run() through rethrow().
                    synchronized (tracker.l) {
                        tracker.g = false;
                        androidx.room.c_2.b_2 observedTables = tracker.i;
                        synchronized (observedTables) {
                            Arrays.fill(observedTables.b, false);
                            observedTables.d = true;
                        }
                        Closeable closeable = tracker.h;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                    return;
                case 12:
                    StartRunner runner = (StartRunner) this.target;
                    Intrinsics.checkNotNullParameter(runner, "this$0");
                    runner.action.invoke();
                    return;
                case 14:
                    // SideSheetBehavior keeps its settling tracker private; nothing public runs it.
                    return;
                case 15:
                    ((TextInputPanel) this.target).setIconVisible(true);
                    return;
                case 16:
                    DropdownDelegate delegate = (DropdownDelegate) this.target;
                    // The popup state is read once, so the icon and the stored flag always agree.
                    boolean isPopupShowing = delegate.autoComplete.isPopupShowing();
                    delegate.updateIcon(isPopupShowing);
                    delegate.popupShowing = isPopupShowing;
                    return;
                case 17:
                    ((TextInputLayout) this.target).getEditText().requestLayout();
                    return;
                case 18:
                    VideoItem.save((VideoItem) this.target);
                    return;
                case 19:
                    PlayerSession playerSession = (PlayerSession) this.target;
                    SessionListener sessionListener = playerSession.listener;
                    // The listener is notified before the session is released. A null listener
                    // skips only the notification.
                    if (sessionListener != null) {
                        sessionListener.onRelease();
                    }
                    playerSession.release();
                    return;
                case 20:
                    PlayerManager manager = (PlayerManager) this.target;
                    int managerState = PlayerManager.DEFAULT_STATE;
                    long currentPosition;
                    PlaybackEngine engine;
                    // The ExoPlayer engine is used when it is selected and present. If ExoPlayer
                    // is selected but its engine is null, the code falls through to the IJK check.
                    if (manager.isExoPlayer() && (engine = manager.exoPlayer) != null) {
                        currentPosition = engine.getCurrentPosition();
                    } else {
                        // If neither player yields a position, lastPosition keeps its old value.
                        if (!manager.isIjkPlayer()) {
                            return;
                        }
                        IjkVideoView ijkView = manager.ijkView;
                        if (ijkView == null) {
                            return;
                        }
                        currentPosition = ijkView.getCurrentPosition();
                    }
                    manager.lastPosition = currentPosition;
                    return;
                case 21:
                    UiMessages.showToast(((Exception) this.target).getMessage());
                    return;
                case 22:
                    TextView textView = ((CardActivationActivity) this.target).deviceIdText;
                    if (textView != null) {
                        // Shows a loading placeholder until the device ID is known. A missing view
                        // skips it.
                        textView.setText("设备ID: 加载中...");
                        return;
                    }
                    return;
                case 23:
                    CardActivationActivity resultActivity = ((CardActivationResultCallback) this.target).activity;
                    int activationState = CardActivationActivity.DEFAULT_STATE;
                    // Starts a device load whose result goes to a CardActivationFinishCallback for
                    // the same activity.
                    new DeviceLoader().load(new CardActivationFinishCallback(resultActivity));
                    return;
                case 24:
                    CastActivity castActivity = (CastActivity) this.target;
                    // Refreshes the action view, then posts the activity's pending task with an
                    // 800 ms delay.
                    ViewHelper.refresh(castActivity.binding.control.actionView);
                    App.postToMainThreadDelayed(castActivity.pendingTask, 800L);
                    return;
                case 25:
                    HomeActivity homeActivity = ((HomeLoadCallback) this.target).activity;
                    int homeState = HomeActivity.DEFAULT_STATE;
                    // Selects the tab at index 1 in the main layout's menu bar.
                    homeActivity.getMainLayout().menuBar.tabs.select(1);
                    return;
                case 26:
                    Toast.makeText(((RankingActivity.ParseCallback) this.target).activity, "数据格式不支持", Toast.LENGTH_SHORT).show();
                    return;
                case 27:
                    int videoState = Video1Activity.DEFAULT_STATE;
                    ((LinearLayout) this.target).setVisibility(View.GONE);
                    return;
                case 28:
                    ((VideoActivity.PlaybackListener) this.target).activity.binding.loading.setVisibility(View.GONE);
                    return;
                default:
                    ListPresenter presenter = (ListPresenter) this.target;
                    // Pushes the presenter's current state to its target.
                    presenter.target.update(presenter.state);
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The target comes first and the task id second, the same order ActionRunnable uses.
     */
    public SwitchRunnable(Object obj, int taskId) {
        this.taskId = taskId;
        this.target = obj;
    }

    // Rethrows checked exceptions (for example from close()) unchanged from within run().
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
