/*
 * Consumes OK and Enter on the skip button while the controller shows skip, ending the ad through
 * controller.dismiss with the stored callback.
 */
package app.preplay;

import android.view.KeyEvent;
import android.view.View;

/**
 * OK / Enter on the skip button ends the ad once skipping is offered.
 */
public final class SkipKeyListener implements View.OnKeyListener {
    public final PreplayAdController controller;
    public final PreplayAdController.PreplayCallback callback;

    public SkipKeyListener(PreplayAdController controller, PreplayAdController.PreplayCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean enter = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        // Other keys, or any key while skip is hidden, are left to default handling.
        if (!enter || !controller.skipVisible) return false;
        // Key-down and key-up are both consumed, but only key-up dismisses, so one press ends the
        // ad once.
        if (event.getAction() == KeyEvent.ACTION_UP) controller.dismiss(callback);
        return true;
    }
}
