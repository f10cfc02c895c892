/*
 * Holds the dialog of a tip.
 */
package app.danmu;

import android.app.Dialog;

/**
 * A tip whose button closes it (DispatchClickListener kind 23).
 */
public class TipDialog {
    public Dialog dialog;
}
