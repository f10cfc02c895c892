/*
 * Handles the order request's answer. Loading is dismissed first on both paths, and the backend
 * message is toasted. Code 1 with a non-empty pay_url opens a dialog that shows that URL as a QR
 * code, titled with order_no.
 */
package dialog;

import android.widget.ImageView;
import app.callback.Callback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONObject;

import app.util.QrCodeGenerator;
import app.util.UiMessages;

/**
 * The backend's answer to an order: its message is shown; an order with a payment address shows
 * that address as a QR code. The order is paid only when the backend says so.
 */
public final class PurchaseCallback extends Callback {

    public final PurchaseDialog dialog;

    public PurchaseCallback(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void success(String body) {
        UiMessages.dismissLoading();
        try {
            JSONObject json = new JSONObject(body);
            UiMessages.showToast(json.optString("msg"));
            JSONObject data = json.optJSONObject("data");
            String payUrl = data == null ? "" : data.optString("pay_url", "");
            // data is non-null whenever payUrl is non-empty, so the later data.optString is safe
            // from NullPointerException. The finishing check keeps a dialog from opening on an
            // activity that is closing.
            if (json.optInt("code") == 1 && !payUrl.isEmpty() && !dialog.activity.isFinishing()) {
                ImageView code = new ImageView(dialog.activity);
                code.setImageBitmap(QrCodeGenerator.createQrCode(payUrl, 250, 1));
                new MaterialAlertDialogBuilder(dialog.activity).setTitle(data.optString("order_no")).setView(code)
                        .setPositiveButton(com.fsttaf.viq.R.string.dialog_positive, null).show();
            }
        } catch (Exception e) {
            // A body that is not JSON is toasted raw; valueOf prints "null" for a null body.
            UiMessages.showToast(String.valueOf(body));
        }
    }

    @Override
    public void error(String message) {
        UiMessages.dismissLoading();
        UiMessages.showToast(message);
    }
}
