/*
 * Shows toasts and one loading dialog at a time. The current toast and dialog are kept in a shared
 * instance held by Holder, so each new one can replace the last. showToast cancels any visible
 * toast first, and showLoading dismisses any existing dialog before creating another.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import databinding.DialogProgressBinding;
import app.dialog.DialogBuilder;

public final class UiMessages {
    public static final class Holder {
        public static volatile UiMessages instance = new UiMessages();
    }

    public Toast toast;
    public androidx.appcompat.app.AlertDialog loadingDialog;

    public static void showToastResource(int resId) {
        if (resId != 0) showToast(ResourceUtils.getString(resId));
    }

    public static void showToast(String message) {
        UiMessages i = Holder.instance;
        if (i.toast != null) i.toast.cancel();
        // An empty or null message only cancels the previous toast.
        if (!TextUtils.isEmpty(message)) {
            View toast = LayoutInflater.from(App.instance).inflate(R.layout.layout_custom_toast, null);
            ((TextView) toast.findViewById(R.id.toast_text)).setText(message);
            i.toast = new Toast(App.instance);
            i.toast.setDuration(Toast.LENGTH_LONG);
            i.toast.setView(toast);
            i.toast.show();
        }
    }

    public static void showLoading(Context context) {
        dismissLoading();
        UiMessages i = Holder.instance;
        // A null context, or an Activity that is destroyed or finishing, leaves no dialog showing,
        // since the old one was already dismissed.
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) return;
            }
            var builder = new DialogBuilder(context, 0);
            builder.setView(DialogProgressBinding.inflate(LayoutInflater.from(context)).rootView);
            i.loadingDialog = builder.create();
            // The transparent background leaves only the progress layout visible.
            i.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            try {
                i.loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dismissLoading() {
        try {
            // Errors from dismiss are swallowed, so a dialog whose window is gone does not crash
            // the caller.
            if (Holder.instance.loadingDialog != null) Holder.instance.loadingDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    public static String errorMessage(int message, Throwable throwable) {
        // throwable must not be null. Its message, when present, goes on a second line: a resource
        // text and "timeout" give that text, a newline, then "timeout".
        return TextUtils.isEmpty(throwable.getMessage()) ? ResourceUtils.getString(message) : ResourceUtils.getString(message) + "\n" + throwable.getMessage();
    }
}
