/*
 * Runs one deferred step for the Video1Activity player screen, picked by the action code. The
 * steps are showing a pending ad, refreshing, starting playback, activating the media helper,
 * resyncing danmaku to the player, or starting a preplay load. Each case reads what it needs from
 * the activity at run time, not when the task is built.
 */
package app.callback;

import android.util.Log;

import app.preplay.PreplayLoader;
import app.util.AppUtils;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.Video1Activity.PlayerListener;

import java.util.Objects;

public final class Video1Task implements Runnable {

    public final int action;
    public final Video1Activity activity;

    public Video1Task(Video1Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                Video1Activity activity = this.activity;
                if (activity.adPending && activity.player != null) {
                    // adPending is cleared before the ad loads, so a second post of this task does
                    // nothing. Playback is paused first, and a fresh PlayerListener is handed to
                    // the ad controller on each run.
                    activity.adPending = false;
                    activity.player.pause();

                    activity.adController.loadAndShow(activity, activity.binding.adContainer,
                            activity.binding.adImage, activity.binding.adVideo,
                            activity.binding.adCountdown, activity.binding.adSkip,
                            activity.binding.adTitle, activity.new PlayerListener());
                }
                return;
            }
            case 1: {
                Video1Activity activity = this.activity;
                activity.refresh(true);
                return;
            }
            case 2: {
                Video1Activity activity = this.activity;
                activity.binding.stateView.setState(3);
                activity.startPlay();

                return;
            }
            case 3: {
                this.activity.mediaHelper.setActive(true);
                return;
            }
            case 4: {
                Video1Activity activity = this.activity;
                Objects.requireNonNull(activity);
                try {
                    // The danmaku view is moved to the player's current position before any
                    // resume, so it does not continue from an older point.
                    long position = activity.player.getPosition();
                    activity.binding.danmakuView.seekTo(position);
                    // danmakuView.resume() runs only when AppUtils.isDanmu() is true and the
                    // player is playing.
                    if (AppUtils.isDanmu() && activity.player.isPlaying()) {
                        activity.binding.danmakuView.resume();
                    }
                } catch (Exception e) {
                    // A failure while resyncing is only logged, and the screen carries on.
                    Log.w("Danmu", "\u6062\u590d\u5f39\u5e55\u5931\u8d25: " + e.getMessage());
                }
                return;
            }
            default: {
                Video1Activity activity = this.activity;
                Objects.requireNonNull(activity);
                // Each run builds a new PreplayLoader, whose result goes to a
                // Video1MessageCallback bound to this activity.
                new PreplayLoader().load(new Video1MessageCallback(activity));
            }
        }
    }
}
