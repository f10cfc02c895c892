package app.preplay;

import androidx.appcompat.app.AlertDialog;

import app.share.ShareDialog;
import app.ui.DialogPaymentBinding;

/**
 * The shared holder of the payment-method dialog (WeChat / Alipay / cancel): callback receives the
 * choice, binding and dialog are set when the dialog is shown.
 */
public final class AdLoader extends ShareDialog {

    public static final class Holder {
        public static final AdLoader INSTANCE = new AdLoader();
    }

    public DialogPaymentBinding binding;
    public AlertDialog dialog;

    /** Closes the dialog if it is shown. */
    public void close() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    @Override
    public void dismiss() {
        close();
    }
}
