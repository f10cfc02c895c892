/*
 * End-icon handler that holds the edited text field, a refresh step, and a show or hide step for
 * the icon.
 */
package app.textinput;

import android.widget.EditText;

/** Leftover of a material copy: ClearTextEndIconDelegate with the members the dispatcher cases use. */
public class TextInputPanel extends EndIconDelegate {
    public EditText editText;

    /** refreshIconState(). */
    public void refreshState() {
    }

    /** animateIcon(show). */
    public void setIconVisible(boolean show) {
    }
}
