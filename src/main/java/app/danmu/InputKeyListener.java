/*
 * A key listener that turns a confirm key into a search on its DanmuSearchDialog. All other keys
 * fall through.
 */
package app.danmu;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys of the danmaku search box (kind 1): Enter or the D-pad centre starts the search.
 */
public final class InputKeyListener implements View.OnKeyListener {
    public final DanmuSearchDialog dialog;

    public InputKeyListener(DanmuSearchDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP means one press starts one search, not two (one for down and
        // one for up). Returning true consumes the event.
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            dialog.startSearch();
            return true;
        }
        return false;
    }
}
