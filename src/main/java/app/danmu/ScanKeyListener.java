/*
 * On key down of D-pad left, moves the focus from the scan button to the dialog's search button.
 * Other keys are passed on.
 */
package app.danmu;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys of the scan button: D-pad left goes back to the search button.
 */
public final class ScanKeyListener implements View.OnKeyListener {
    public final DanmuSearchDialog dialog;

    public ScanKeyListener(DanmuSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Returns requestFocus's result, so the event is consumed only when the search button
            // took the focus. Otherwise the default navigation runs.
            return dialog.binding.btnSearch.requestFocus();
        }
        return false;
    }
}
