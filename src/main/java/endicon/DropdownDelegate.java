/*
 * Exposes the dropdown's AutoCompleteTextView and a popup-shown flag as public fields, which other
 * code reads and writes directly.
 */
package endicon;

import android.widget.AutoCompleteTextView;

/** Leftover of a material copy: DropdownMenuEndIconDelegate with the members SwitchRunnable case 16 uses. */
public class DropdownDelegate extends app.textinput.EndIconDelegate {
    public AutoCompleteTextView autoComplete;
    public boolean popupShowing;

    /** setEndIconChecked(checked). */
    public void updateIcon(boolean checked) {
    }
}
