/*
 * Key listener for the danmaku search dialog's button.
 */
package app.danmu;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys of the search button (kind 2): D-pad down enters the result list when it shows.
 */
public final class ButtonKeyListener implements View.OnKeyListener {
    public final DanmuSearchDialog dialog;

    public ButtonKeyListener(DanmuSearchDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                && dialog.binding.resultList.getVisibility() == View.VISIBLE) {
            // The result of requestFocus is returned, so a down press that cannot move focus into
            // the list still goes to default handling. Key-up events and other keys always return
            // false.
            return dialog.binding.resultList.requestFocus();
        }
        return false;
    }
}
