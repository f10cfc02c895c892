/*
 * Drives a once-per-second text clock. start schedules a java.util.Timer whose task hands each
 * update to App.postToMainThread. There the shared Date is refreshed and formatted with the
 * current pattern, the text goes into every non-null registered TextView, and the optional
 * listener's onTick runs. create adds one view and the HH:mm:ss pattern, so format is set before
 * start needs it. stop and release both cancel the timer, and release also drops the listener.
 */
package app.util;

import android.widget.TextView;

import com.ixtevex.android.tv.App;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public final class ClockView {

    // ── Interfaces ───────────────────────────────────────────────────

    public interface TickListener {
        void onTick();
    }

    // ── Fields ───────────────────────────────────────────────────────

    public final Date now = new Date();
    public List<TextView> views = new ArrayList<>();
    public SimpleDateFormat format;
    public TickListener listener;
    public java.util.Timer timer;

    // ── Configuration ──────────────────────────────────────────────

    public static ClockView create(TextView view) {
        ClockView clockView = new ClockView();
        clockView.views.add(view);
        clockView.setPattern("HH:mm:ss");
        return clockView;
    }

    public ClockView setPattern(String pattern) {
        format = new SimpleDateFormat(pattern, Locale.getDefault());
        return this;
    }

    public void release() {
        if (timer != null) timer.cancel();
        if (listener != null) listener = null;
    }

    // ── Lifecycle ───────────────────────────────────────────────────

    public void start() {
        // A new Timer is created on each call; its task runs at once (delay 0) and then every 1000
        // ms.
        timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                App.postToMainThread(() -> {
                    now.setTime(System.currentTimeMillis());
                    String time = format.format(now);
                    // Colons are blanked on even epoch seconds so the separators blink, e.g. at
                    // 4000 ms, 4 % 2 == 0 turns "12:34:56" into "12 34 56".
                    if ((now.getTime() / 1000) % 2 == 0) {
                        time = time.replace(":", " ");
                    }
                    for (TextView view : views) {
                        if (view != null) view.setText(time);
                    }
                    if (listener != null) {
                        listener.onTick();
                    }
                });
            }
        }, 0, 1000);
    }

    public ClockView stop() {
        if (timer != null) timer.cancel();
        return this;
    }

}
