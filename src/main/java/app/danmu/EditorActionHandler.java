/*
 * Routes an editor action to one of three dialogs chosen by kind: 0 for PassDialog, 1 for
 * SettingTaskDialog and anything else for TextInputDialog. Action id 6 presses that dialog's
 * confirm button.
 */
package app.danmu;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final Object target;
    public final int kind;

    public EditorActionHandler(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 0:
                PassDialog dialog = (PassDialog) this.target;
                if (actionId == 6) {
                    ((TextView) dialog.binding.button).performClick();
                }
                // Returns true for every action id, so the action counts as handled even when no
                // click is made.
                return true;
            case 1:
                SettingTaskDialog dialog2 = (SettingTaskDialog) this.target;
                if (actionId == 6) {
                    dialog2.binding.positive.performClick();
                }
                return true;
            default:
                TextInputDialog dialog3 = (TextInputDialog) this.target;
                if (actionId == 6) {
                    dialog3.binding.positive.performClick();
                }
                return true;
        }
    }
}
