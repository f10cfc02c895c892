package app.share;

/**
 * The payment-method dialog holder as the WeChat button sees it (app.preplay.AdLoader is it):
 * callback receives the choice, dismiss closes the dialog.
 */
public abstract class ShareDialog {
    public Object callback;

    public abstract void dismiss();
}
