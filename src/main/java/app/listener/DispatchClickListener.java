/*
 * Dispatches clicks for a second group of screens and dialogs in the same way: the constructor
 * stores a target and an action code, and onClick casts the target to the type that code needs
 * before acting. Branches cover player audio and text track resets, crash report screens, a date
 * picker toggle, payment, settings dialogs, login, config reset and a subtitle file picker. There
 * is no case 5, so action 5 and every code above 24 fall to the default branch, which casts the
 * target to HomeComprehensiveFragment. A target of the wrong type throws ClassCastException at
 * click time.
 */
package app.listener;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.fsttaf.viq.R;
import com.google.android.material.textfield.TextInputEditText;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.ImageViewActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;
import com.ixtevex.android.tv.ui.activity.UpdateActivity;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;

import app.detail.DetailTask;

import adapter.ModeAdapter;
import crashconfig.ErrorInfo;
import crashdialog.ErrorDialogListener;
import app.danmu.ActionDialog;
import app.danmu.ConfigResetDialog;
import app.danmu.DanmuSearchDialog;
import app.danmu.InfoDialog;
import app.danmu.LoginDialog;
import app.danmu.PassDialog;
import app.danmu.SettingDialogLauncher;
import app.danmu.SettingSwitchDialog;
import app.danmu.SettingTaskDialog;
import app.danmu.SubtitleDialog;
import app.danmu.TipDialog;
import app.preplay.PaymentDialog;
import app.util.UiMessages;
import app.util.UrlUtil;
import app.util.AppUtils;
import prefs.AppPreferences;
import model.ShowItem;
import server.Server;
import crash.CrashReportUtil;
import ui.home.HomeComprehensiveFragment;

import java.util.Objects;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Chooses the branch. 5, negatives and values above 24 reach the default branch.
     */
    public final int action;

    /**
     * Cast without a check in onClick, so its type must match the action.
     */
    public final Object target;

    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            // Delegates to a static method on the target's own class without passing the view.
            case 0:
                androidx.media3.ui.b_2.a((androidx.media3.ui.b_2) this.target);
                return;
            case 1: {
                androidx.media3.ui.b_2.a_2 audioAdapter = (androidx.media3.ui.b_2.a_2) this.target;
                Player player = audioAdapter.this$0$.w0;
                // Nothing happens unless a player is attached and reports command 29 as available.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionParameters params = audioAdapter.this$0$.w0.getTrackSelectionParameters();
                    // Track type 1 is C.TRACK_TYPE_AUDIO. Manual audio overrides are cleared and
                    // audio is re-enabled, so the player goes back to choosing audio itself.
                    audioAdapter.this$0$.w0.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    // Stores the localized auto-selection string at index 1 of the array, so the
                    // menu entry reflects the reset.
                    audioAdapter.this$0$.f.e[1] = audioAdapter.this$0$.getResources().getString(R.string.exo_track_selection_auto);
                    // The dismiss call is inside the check, so without a player or the command the
                    // popup stays open.
                    audioAdapter.this$0$.k.dismiss();
                }
                return;
            }
            case 2: {
                androidx.media3.ui.b_2.i_2 textAdapter = (androidx.media3.ui.b_2.i_2) this.target;
                Player player = textAdapter.this$0$.w0;
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionParameters params = textAdapter.this$0$.w0.getTrackSelectionParameters();
                    // Track type 3 is C.TRACK_TYPE_TEXT. Text overrides are cleared and every
                    // selection flag except SELECTION_FLAG_FORCED is ignored, so only forced
                    // subtitles can still be chosen automatically.
                    textAdapter.this$0$.w0.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(~androidx.media3.common.C.SELECTION_FLAG_FORCED).build());
                    textAdapter.this$0$.k.dismiss();
                }
                return;
            }
            case 3: {
                DefaultErrorActivity errorActivity = (DefaultErrorActivity) this.target;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(errorActivity);
                builder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title);
                // The details text is built from the intent that launched the error activity.
                builder.setMessage(CrashReportUtil.getErrorDetails(errorActivity, errorActivity.getIntent()));
                // The close button has no listener of its own. The copy button's
                // ErrorDialogListener copies the details.
                TextView message = (TextView) builder.setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close,
                        null).setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy, new ErrorDialogListener(errorActivity, 0)).show().findViewById(android.R.id.message);
                // The message view is looked up on the shown dialog. Unit 0 is COMPLEX_UNIT_PX,
                // matching getDimension, which returns pixels.
                if (message != null) {
                    message.setTextSize(0, errorActivity.getResources()
                            .getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
                return;
            }
            case 4: {
                com.google.android.material.datepicker.r_2 picker = (com.google.android.material.datepicker.r_2) this.target;
                picker.a1.setEnabled(picker.E0().h());
                picker.Y0.toggle();
                // Flips between 0 and 1: 1 becomes 0, and 0 or any other value becomes 1.
                picker.N0 = picker.N0 == 1 ? 0 : 1;
                picker.K0(picker.Y0);
                picker.I0();
                return;
            }
            case 6:
                // Only needs an Activity here, unlike most branches that require a concrete screen
                // type.
                HistoryActivity.start((Activity) this.target);
                return;
            case 7: {
                // Same shape as the cancel path in DialogClickListener, but it reports the payment
                // method string before dismissing.
                PaymentDialog paymentDialog = (PaymentDialog) this.target;
                ((DetailTask) paymentDialog.callback).onResult("alipay");
                paymentDialog.dismiss();
                return;
            }
            case 8: {
                CrashActivity crashActivity = (CrashActivity) this.target;
                // Actions 0 and 1 run first, in that order. requireNonNull throws
                // NullPointerException if the intent carries no crash config, so the restart is
                // then never reached.
                crashActivity.performAction(0);
                crashActivity.performAction(1);
                ErrorInfo config = CrashReportUtil.getConfig(crashActivity.getIntent());
                Objects.requireNonNull(config);
                CrashReportUtil.restartApplication(crashActivity, config);
                return;
            }
            case 9:
                ((ImageViewActivity) this.target).finish();
                return;
            case 10: {
                PushActivity pushActivity = (PushActivity) this.target;
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                // The "tab" extra defaults to 2, as in ServiceActivity's handler in
                // DialogClickListener.
                viewIntent.setData(Uri.parse(Server.Holder.INSTANCE.getUrl(pushActivity.getIntent().getIntExtra("tab", 2))));
                pushActivity.startActivity(viewIntent);
                return;
            }
            case 11: {
                SettingDanmuActivity danmuActivity = (SettingDanmuActivity) this.target;
                // The stored value is the inverse of what isDanmuLoad() reported before the
                // write. The label below queries isDanmuLoad() again afterwards.
                AppPreferences.putBoolean("danmu_load", !AppUtils.isDanmuLoad());
                // Worked case: with loading on before the click, the preference becomes false and
                // the label shows setting_off.
                danmuActivity.binding.danmuLoadText.setText(danmuActivity.getString(AppUtils.isDanmuLoad() ? R.string.setting_on : R.string.setting_off));
                return;
            }
            // Passes the clicked view on to startDownload.
            case 12:
                ((UpdateActivity) this.target).startDownload(v);
                return;
            // The target is declared as a CustomTitleView.Listener but cast on to HomeActivity, so
            // only that activity works as the target.
            case 13: {
                CustomTitleView.Listener titleListener = (CustomTitleView.Listener) this.target;
                ((HomeActivity) titleListener).onTitleClick();
                return;
            }
            case 14: {
                SettingSwitchDialog switchDialog = (SettingSwitchDialog) this.target;
                // Both fields are trimmed, and the value is also normalized by UrlUtil before any
                // lookup or write.
                String name = switchDialog.binding.nameInput.getText().toString().trim();
                String value = UrlUtil.normalize(switchDialog.binding.valueInput.getText().toString().trim());
                // In edit mode, the item stored under the original value is given the new value
                // and saved before the delete and callback steps below.
                if (switchDialog.editing) {
                    ShowItem item = ShowItem.find(switchDialog.originalValue, switchDialog.type);
                    item.setValue(value);
                    item.save();
                }

                // An empty value deletes the entry keyed by the original value, even after the
                // edit step above saved it with an empty value.
                if (value.isEmpty()) {
                    ShowItem.delete(switchDialog.originalValue, switchDialog.type);
                }

                // With no name, the callback gets the item looked up by value alone, otherwise
                // findNamed's result. It runs before the dialog is dismissed.
                if (name.isEmpty()) {
                    switchDialog.callback.onChanged(ShowItem.find(value, switchDialog.type));
                } else {
                    switchDialog.callback.onChanged(ShowItem.findNamed(value, name, switchDialog.type));
                }

                switchDialog.dialog.dismiss();
                return;
            }
            case 15:
                ((DanmuSearchDialog) this.target).startSearch();
                return;
            case 16: {
                LoginDialog loginDialog = (LoginDialog) this.target;
                String account = loginDialog.binding.accountInput.getText().toString();
                String password = loginDialog.binding.passwordInput.getText().toString();
                // Same length rules and toast as the login branch in DialogClickListener, but the
                // joined credentials go to the dialog's own submit method.
                if (account.length() >= 5 && password.length() >= 6) {
                    loginDialog.submit(account + "|" + password);
                } else {
                    UiMessages.showToast("账号/密码不能小于6位");
                }
                return;
            }
            case 17: {
                ConfigResetDialog resetDialog = (ConfigResetDialog) this.target;
                HomeActivity.ConfigLoader.ResetCallback resetCallback = resetDialog.callback;
                // Both stored config URLs are removed before reloadConfig runs, so the reload no
                // longer sees them. Reloading first would pick up the old values.
                AppPreferences.remove("adm_url");
                AppPreferences.remove("app_urls");
                HomeActivity homeActivity = resetCallback.loader.activity;
                homeActivity.reloadConfig();
                resetDialog.dialog.dismiss();
                return;
            }
            case 18: {
                PassDialog passDialog = (PassDialog) this.target;
                String pass = ((TextInputEditText) passDialog.binding.input).getText().toString().trim();
                // Blank or whitespace-only input skips the check, but the dialog closes either
                // way.
                if (pass.length() > 0) {
                    passDialog.passHolder.checkPass(pass);
                }
                passDialog.dismiss();
                return;
            }
            case 19:
                ((SettingTaskDialog) this.target).dialog.dismiss();
                return;
            case 20:
                ((InfoDialog) this.target).dialog.dismiss();
                return;
            case 21: {
                ModeAdapter modeAdapter = ((SettingDialogLauncher) this.target).adapter;
                // Passes true only when the adapter's mode is exactly 3, and false for any other
                // mode.
                modeAdapter.setChecked(modeAdapter.mode == 3);
                return;
            }
            case 22: {
                SubtitleDialog subtitleDialog = (SubtitleDialog) this.target;
                SubtitleDialog.Listener subtitleListener = subtitleDialog.listener;
                // A registered listener replaces the built-in picker entirely. The sheet is closed
                // in both paths.
                if (subtitleListener != null) {
                    subtitleListener.onSubtitleClick(subtitleDialog);
                } else {
                    String[] mimeTypes = new String[]{"application/x-subrip", "text/x-ssa", "text/vtt", "application/ttml+xml", "text/*", "application/octet-stream"};
                    PackageManager packageManager = App.instance.getPackageManager();
                    int currentModeType = ((UiModeManager) App.instance.getSystemService("uimode")).getCurrentModeType();
                    // TVs, Fire TV and devices without a usable document picker fall back to GET_CONTENT
                    boolean useGetContent;
                    // Mode type 4 is Configuration.UI_MODE_TYPE_TELEVISION.
                    if (4 != currentModeType && !packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
                        Intent probe = new Intent("android.intent.action.OPEN_DOCUMENT");
                        probe.addCategory("android.intent.category.OPENABLE");
                        probe.setType("video/*");
                        // OPEN_DOCUMENT is kept only if an app handles it and either the SDK is 30
                        // or higher, or the device has a touchscreen, has no HDMI-CEC and is not
                        // from the manufacturer excluded by name. For example, SDK 28 without a
                        // touchscreen falls back to GET_CONTENT.
                        useGetContent = !(probe.resolveActivity(App.instance.getPackageManager()) != null
                                && (Build.VERSION.SDK_INT >= 30
                                || packageManager.hasSystemFeature("android.hardware.touchscreen")
                                && !packageManager.hasSystemFeature("android.hardware.hdmi.cec")
                                && !Build.MANUFACTURER.equalsIgnoreCase("zidoo")));
                    } else {
                        useGetContent = true;
                    }

                    String pickAction = useGetContent ? "android.intent.action.GET_CONTENT" : "android.intent.action.OPEN_DOCUMENT";
                    Intent pickIntent = new Intent(pickAction);
                    pickIntent.setType("*/*");
                    pickIntent.addCategory("android.intent.category.OPENABLE");
                    pickIntent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                    pickIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                    pickIntent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                    // The chooser starts only when some app resolves the intent, which avoids
                    // ActivityNotFoundException. Request code 9999 identifies this pick when the
                    // result returns to the dialog.
                    if (pickIntent.resolveActivity(App.instance.getPackageManager()) != null) {
                        subtitleDialog.startActivityForResult(Intent.createChooser(pickIntent, ""), 9999);
                    }
                }

                // Closes the sheet right away, before any chosen file comes back.
                subtitleDialog.sheet.close();
                return;
            }
            case 23:
                ((TipDialog) this.target).dialog.dismiss();
                return;
            case 24:
                ((ActionDialog) this.target).onConfirm();
                return;
            // Reached by action 5 and any code not matched above. It passes config item 1.
            default:
                ((HomeComprehensiveFragment) this.target).onConfigItemClick(1);
        }
    }
}
