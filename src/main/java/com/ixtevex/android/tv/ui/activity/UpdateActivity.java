/*
 * Shows an update prompt whose version and description come from the launching intent. On confirm,
 * it downloads the APK from UpdateManager's URL into the cache as update.apk and shows progress on
 * the confirm button and the progress bar. As the Downloader listener, it installs the file on
 * success or shows a toast on error; either way it clears UpdateManager.updating and closes. An
 * "enforce" extra of 1 makes the prompt mandatory, so back and cancel no longer close it.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsttaf.viq.R;

import base.BaseActivity;
import app.update.UpdateManager;
import databinding.DialogUpdateBinding;
import app.util.Downloader;
import app.util.SettingTaskRunner;
import app.util.UiMessages;
import app.util.AppUtils;

import java.io.File;
import java.util.Locale;

public class UpdateActivity extends BaseActivity implements Downloader.DownloadListener {
    /**
     * Value used for "enforce" when the extra is absent, which lets the prompt be dismissed.
     */
    public static final int DEFAULT_ENFORCE = 0;
    public DialogUpdateBinding binding;

    /**
     * The root must be a LinearLayout for the cast below. id always names the view being looked
     * up, so the exception reports the first one that is missing.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_update, null, false);
        int id = R.id.cancel;
        TextView cancelView = (TextView) ViewBindings.findChildViewById(view, R.id.cancel);
        if (cancelView != null) {
            id = R.id.confirm;
            TextView confirmView = (TextView) ViewBindings.findChildViewById(view, R.id.confirm);
            if (confirmView != null) {
                id = R.id.desc;
                TextView descView = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
                if (descView != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                    if (progressBar != null) {
                        id = R.id.version;
                        TextView versionView = (TextView) ViewBindings.findChildViewById(view, R.id.version);
                        if (versionView != null) {
                            return binding = new DialogUpdateBinding((LinearLayout) view, cancelView, confirmView,
                                    descView, progressBar, versionView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Missing extras give null, which the TextViews show as empty text.
        String version = getIntent().getStringExtra("version");
        String desc = getIntent().getStringExtra("desc");
        binding.version.setText(version);
        binding.desc.setText(desc);
        binding.confirm.requestFocus();
    }

    @Override
    public final void bindListeners() {
        binding.confirm.setOnClickListener(this::startDownload);
        binding.cancel.setOnClickListener(this::cancel);
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public final boolean isFinishOnTouchOutside() {
        return true;
    }

    /**
     * The view argument is never read, so onKeyDown can pass null. Once the download starts,
     * confirm is disabled and its text is reused for the percentage.
     */
    public final void startDownload(View view) {
        String apkUrl = UpdateManager.Holder.instance.downloadUrl;
        File apkFile = AppUtils.getCacheFile("update.apk");
        Downloader downloader = new Downloader(apkUrl, apkFile, this);
        downloader.start();
        binding.confirm.setEnabled(false);
    }

    @Override
    public final void onProgress(int progress) {
        // %% prints a literal percent sign, so a progress of 42 shows "42%".
        binding.confirm.setText(String.format(Locale.getDefault(), "%d%%", progress));
        binding.progressBar.setProgress(progress);
    }

    @Override
    public final void onSuccess(File file) {
        // The shared updating flag is cleared before closing on both outcomes, success here and
        // failure in error.
        SettingTaskRunner.install(file);
        UpdateManager.updating = false;
        finish();
    }

    @Override
    public final void error(String msg) {
        UiMessages.showToast(msg);
        UpdateManager.updating = false;
        finish();
    }

    /**
     * Goes through checkEnforce, so under enforcement the cancel button does nothing.
     */
    private void cancel(View view) {
        checkEnforce();
    }

    /**
     * enforce is read on every key press. Center or Enter on the focused cancel button closes the
     * prompt only when it is not enforced; any other focus, or cancel while enforced, starts the
     * download. Back is always consumed, but it closes the prompt only when not enforced.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int enforce = getIntent().getIntExtra("enforce", DEFAULT_ENFORCE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (getCurrentFocus() == binding.cancel && enforce != 1) {
                    exitOrFinish();
                } else {
                    startDownload(null);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (enforce == 1) return true;
                exitOrFinish();
                return true;
        }
        // Keys other than center, Enter and back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void checkEnforce() {
        int enforce = getIntent().getIntExtra("enforce", DEFAULT_ENFORCE);
        if (enforce == 1) return;
        exitOrFinish();
    }

    /**
     * Both branches cancel the update through UpdateManager, but only the non-enforced branch also
     * finishes this activity.
     */
    public final void exitOrFinish() {
        if (getIntent().getIntExtra("enforce", DEFAULT_ENFORCE) == 1) {
            UpdateManager.Holder.instance.cancel();
        } else {
            UpdateManager.Holder.instance.cancel();
            finish();
        }
    }
}
