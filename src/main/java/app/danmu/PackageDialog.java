package app.danmu;

import com.ixtevex.android.tv.ui.activity.UserActivity;

import dialog.PurchaseDialog;

/**
 * The user centre's VIP package list with the user's balance.
 */
public class PackageDialog extends PurchaseDialog {
    public PackageDialog(UserActivity activity, String money, String content) {
        super(activity, money, content);
    }
}
