/*
 * Holds the payment dialog's shared state in one instance, created on first use of Holder; whoever
 * shows the dialog fills callback, binding and dialog.
 */
package app.preplay;

import androidx.appcompat.app.AlertDialog;

import app.ui.DialogPaymentBinding;

/**
 * The shared holder of the payment-method dialog (WeChat / Alipay / cancel): callback receives the
 * choice, binding and dialog are set when the dialog is shown.
 */
public final class PaymentDialog {

    public static final class Holder {
        public static final PaymentDialog INSTANCE = new PaymentDialog();
    }

    public Object callback;
    public DialogPaymentBinding binding;
    public AlertDialog dialog;

    /** Closes the dialog if it is shown. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Cleared even when not showing, so a second dismiss does nothing.
        dialog = null;
    }
}
