/*
 * Holds a Runnable and runs it on the calling thread whenever onConfirm is called, once per call.
 */
package app.danmu;

/**
 * A dialog whose button runs its action (DispatchClickListener kind 24).
 */
public class ActionDialog {

    public final Runnable action;

    public ActionDialog(Runnable action) {
        this.action = action;
    }

    public void onConfirm() {
        action.run();
    }
}
