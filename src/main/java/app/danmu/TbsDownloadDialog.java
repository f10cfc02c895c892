/*
 * Inflates a layout with one button; show wires that button to ActionClickListener kind 17, opens
 * the dialog and focuses the button. The same object is the downloader's listener. Progress
 * replaces the button text with a percentage. An error clears downloading, re-enables the button
 * and restores its label. Success clears the flag, passes the file path to QbSdk with the
 * application instance, shows a toast and closes.
 */
package app.danmu;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.Locale;

import app.listener.ActionClickListener;
import app.util.Downloader;
import app.util.UiMessages;
import androidx.viewbinding.ViewBinding;

/**
 * Downloads the X5 kernel file (ActionClickListener kind 17 starts it), shows the progress on its
 * button and hands the file to the X5 installer.
 */
public class TbsDownloadDialog implements Downloader.DownloadListener {

    public final Activity activity;
    public final Binding binding;
    /**
     * Both outcomes, error and success, clear this flag, so a finished download never leaves it
     * true.
     */
    public boolean downloading;
    public AlertDialog dialog;

    public TbsDownloadDialog(Activity activity) {
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_tbs, null, false);
        this.binding = new Binding((LinearLayout) view, view.findViewById(R.id.confirm));
    }

    public void show() {
        binding.confirm.setOnClickListener(new ActionClickListener(this, 17));
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.root).create();
        dialog.show();
        binding.confirm.requestFocus();
    }

    @Override
    public void onProgress(int progress) {
        // Formats with the default locale; %% prints a literal percent sign, so 42 shows as 42%.
        binding.confirm.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }

    @Override
    public void error(String msg) {
        downloading = false;
        // Re-enabling the button and restoring its label lets the user retry from the same button.
        binding.confirm.setEnabled(true);
        binding.confirm.setText(R.string.tbs_download);
        UiMessages.showToast(msg);
    }

    @Override
    public void onSuccess(File file) {
        downloading = false;
        // Passes the application instance, not the activity, as the context for the install.
        QbSdk.installLocalTbsCore(App.instance, file.getAbsolutePath());
        UiMessages.showToast(activity.getString(R.string.tbs_done));
        // The null check covers a download that finishes without show having run.
        if (dialog != null) dialog.dismiss();
    }

    /** The views of dialog_tbs. */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final TextView confirm;

        public Binding(LinearLayout root, TextView confirm) {
            this.root = root;
            this.confirm = confirm;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
