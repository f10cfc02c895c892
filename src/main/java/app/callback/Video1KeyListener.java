/*
 * Key listener attached to the item at a given position in Video1Activity's episode list; it moves
 * focus when D-pad down is pressed.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

public final class Video1KeyListener implements View.OnKeyListener {
    public final Video1Activity activity;
    public final int position;

    public Video1KeyListener(Video1Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // On down-key press, focus goes to the laid-out view at position minus one, if present.
        // false is returned so normal key handling continues.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            Video1Activity activity = this.activity;
            // findViewByPosition returns null when the view at position - 1 is not currently laid
            // out, for example when it is scrolled away, and then focus stays where it is.
            View childAt = activity.getEpisodeView().getLayoutManager().findViewByPosition(this.position - 1);
            if (childAt != null) {
                childAt.requestFocus();
            }
        }
        return false;
    }
}
