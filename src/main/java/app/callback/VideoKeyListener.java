/*
 * On a down key press, moves focus to the episode list item one before the given position; the key
 * is never consumed, so normal handling still runs.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoKeyListener implements View.OnKeyListener {
    public final VideoActivity activity;
    public final int position;

    public VideoKeyListener(VideoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            VideoActivity videoActivity = this.activity;
            // For position 5 this looks up item 4. A null result, when that item is not currently
            // laid out, leaves focus where it is.
            View childAt = videoActivity.getEpisodeView().getLayoutManager().findViewByPosition(this.position - 1);
            if (childAt != null) {
                childAt.requestFocus();
            }
        }
        return false;
    }
}
