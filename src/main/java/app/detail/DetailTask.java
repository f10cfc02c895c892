/*
 * Binds a target and an argument to a click handler whose meaning depends on kind. onResult acts
 * only for kind 12.
 */
package app.detail;

import app.danmu.DanmuSearchDialog;

/**
 * Carries a target and an argument to a click. Kind 11: the danmaku search dialog (target) and its
 * episode dialog (argument), which an episode click closes.
 */
public class DetailTask implements DanmuSearchDialog.GroupAdapter.GroupClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DetailTask(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    /** Kind 12: a payment method ("wechat", "alipay") orders the package; "cancel" does nothing. */
    public void onResult(String payType) {
        // Any other string, null included, goes on to the order.
        if (kind != 12 || "cancel".equals(payType)) return;
        // Kind 12 must be built with a PurchaseDialog target and an AdmGroup.DataBean argument, or
        // these casts throw.
        dialog.PurchaseDialog purchaseDialog = (dialog.PurchaseDialog) target;
        com.ixtevex.android.tv.lvdou.bean.AdmGroup.DataBean item = (com.ixtevex.android.tv.lvdou.bean.AdmGroup.DataBean) argument;
        purchaseDialog.order(item.getId(), payType);
    }
}
