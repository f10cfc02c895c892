/*
 * End-icon handler that holds the edited text field and an icon refresh step.
 */
package app.textinput;

import android.widget.EditText;

/** Leftover of a material copy: PasswordToggleEndIconDelegate with the members listener.DialogClickListener case 3 uses. */
public class PasswordToggleDelegate extends EndIconDelegate {
    /**
     * The text field the toggle acts on, set by its owner.
     */
    public EditText editText;

    /** refreshIconState(). */
    public void refreshIcon() {
    }
}
