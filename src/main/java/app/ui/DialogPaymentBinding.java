/*
 * Holds the views of the payment dialog so code reaches them by field rather than lookup. There is
 * one label per payment method, plus cancel, a description and a title. getRoot returns the
 * LinearLayout that holds them.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of dialog_payment: the payment methods (WeChat, Alipay), cancel, the service contact
 * (desc) and the title (version).
 */
public final class DialogPaymentBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView alipay;
    public final TextView cancel;
    public final TextView desc;
    public final TextView version;
    public final TextView wechat;

    /**
     * Stores each view as given with no checks, so a null argument stays null in its field.
     */
    public DialogPaymentBinding(LinearLayout root, TextView alipay, TextView cancel, TextView desc, TextView version, TextView wechat) {
        this.root = root;
        this.alipay = alipay;
        this.cancel = cancel;
        this.desc = desc;
        this.version = version;
        this.wechat = wechat;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
