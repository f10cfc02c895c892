/*
 * Forwards every touch on the view it is attached to into the live screen's gesture detector. The
 * touch counts as consumed exactly when the detector reports it handled.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class LiveTouchListener implements View.OnTouchListener {

    public final LiveActivity activity;

    public LiveTouchListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.gestureHelper.detector.onTouchEvent(motionEvent);
    }
}
