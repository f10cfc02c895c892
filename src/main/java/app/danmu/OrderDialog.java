package app.danmu;

import android.app.Activity;

import dialog.PurchaseDialog;

/**
 * The player's VIP package list (shown to a non-VIP user) with the user's balance.
 */
public class OrderDialog extends PurchaseDialog {
    public OrderDialog(Activity activity, String money, String orderData) {
        super(activity, money, orderData);
    }
}
