/*
 * Holds only a Dialog reference and builds or shows nothing itself.
 */
package app.danmu;

import android.app.Dialog;

/**
 * A dialog that only informs: its {@code dialog} is dismissed by its button.
 */
public class InfoDialog {

    public Dialog dialog;
}
