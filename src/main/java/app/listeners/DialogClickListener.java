/*
 * Handles dialog button presses for four owners, picked by an integer kind held with a single
 * target object. The pressed button index and the dialog itself are not read. Kind 0 copies crash
 * details to the clipboard, 1 re-requests weather for the stored city, 2 restarts the app through
 * the theme screen, and anything else dismisses the danmu search dialog.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

import app.callback.WeatherCallback;

import prefs.AppPreferences;

import app.danmu.DanmuSearchDialog;

import app.weather.WeatherClient;

import crash.CrashReportUtil;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Kinds 0 to 2 have their own cases; any other value reaches the default branch.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.target;

                // The crash details are built from the error activity's own launch intent.
                String format = CrashReportUtil.getErrorDetails(defaultErrorActivity, defaultErrorActivity.getIntent());

                // Copy error details to clipboard
                final ClipboardManager clipboard = (ClipboardManager) defaultErrorActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // When no clipboard service is available, nothing is copied and no toast appears.
                if (clipboard != null)
                {
                    clipboard.setPrimaryClip(ClipData.newPlainText(defaultErrorActivity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), format));
                    Toast.makeText(defaultErrorActivity, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                SettingCustomActivity settingCustomActivity = (SettingCustomActivity) this.target;
                // The stored weather city id and name are read, with fixed defaults when no city
                // has been saved yet.
                String ac = AppPreferences.getString("weather_city_id", "101010100");
                String acn = AppPreferences.getString("WEATHER_CITY_NAME", "北京");
                // The callback gets the activity, name and id so it can report the result for that
                // city.
                WeatherClient.requestWeatherById(ac,new WeatherCallback(settingCustomActivity,acn,ac));
                break;
            case 2:
                ThemeChangeActivity themeChangeActivity = (ThemeChangeActivity) this.target;

                themeChangeActivity.restartApp();
                break;
            default:
                // Any unlisted kind dismisses the danmu search dialog.
                DanmuSearchDialog danmuSearchDialog = (DanmuSearchDialog) this.target;
                danmuSearchDialog.dismiss();
                break;
        }
    }
}
