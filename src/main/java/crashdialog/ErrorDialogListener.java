/*
 * Click handler for the crash details dialog. It reads the full crash details from the activity's
 * own launch intent, puts them on the clipboard as a labelled plain-text clip, and confirms with a
 * short toast.
 */
package crashdialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fsttaf.viq.R;

import crash.CrashReportUtil;

/**
 * The crash details dialog's copy button (kind 0): copies the error details to the clipboard.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int kind;

    public ErrorDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the click does nothing, and no toast is shown.
        if (clipboard == null) return;
        // The details come from the activity's own intent, so the activity must be the one
        // CustomActivityOnCrash started with the crash data.
        String details = CrashReportUtil.getErrorDetails(activity, activity.getIntent());
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), details));
        Toast.makeText(activity, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
    }
}
