/*
 * Adds to InfoDialog only a settable Callback, which stays null until assigned.
 */
package app.danmu;

/**
 * A dialog that asks to confirm: its positive button runs {@code callback}, then dismisses it.
 */
public class ConfirmDialog extends InfoDialog {

    public interface Callback {
        void onConfirm();
    }

    public Callback callback;
}
