/*
 * Starts an order for package 1 with pay type "free", after showing the loading indicator. The
 * PurchaseCallback given at construction dismisses the indicator when the answer arrives.
 */
package dialog;

import android.app.Activity;

import app.preplay.AccountClient;
import app.util.UiMessages;

/**
 * Orders package 1 (the package without a price check); the answer goes to the callback.
 */
public final class PurchaseTask {

    public final Activity activity;
    public final PurchaseCallback callback;

    public PurchaseTask(Activity activity, PurchaseCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void start() {
        UiMessages.showLoading(activity);
        new AccountClient().createOrder(1, "free", callback);
    }
}
