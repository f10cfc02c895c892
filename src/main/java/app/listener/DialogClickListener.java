/*
 * Routes click events to many unrelated targets. Each instance holds a target object and an
 * integer action code, and onClick switches on the code, casts the target to the type that code
 * expects, and runs the matching UI step. The pairing of code and type is set at construction and
 * never checked, so a mismatched pair fails with a ClassCastException on the first click rather
 * than when the listener is built. Codes 0 to 13 have their own branch, and every other code
 * treats the target as an ItemHolder.
 */
package app.listener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.detail.DetailTask;

import app.danmu.DanmuSearchDialog;
import app.danmu.SettingSwitchDialog;
import app.danmu.DialogButtons;
import app.danmu.ConfigResetDialog;
import app.danmu.SliderDialog;
import app.danmu.LoginDialog;
import app.danmu.LoginCallback;
import app.textinput.EndIconDelegate;
import app.textinput.PasswordToggleDelegate;
import app.preplay.AccountClient;
import app.preplay.PaymentDialog;
import app.util.LinkParser;
import app.util.QrCodeGenerator;
import app.util.UiMessages;
import app.util.AppUtils;
import holder.ItemHolder;
import prefs.AppPreferences;
import server.Server;
import ui.home.HomeComprehensiveFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 13 have their own case, and every other value,
     * negatives included, takes the default branch.
     */
    public final int action;

    /**
     * Cast without a check inside onClick, so its runtime type must match what the chosen action
     * expects.
     */
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Delegates to a static method on the target's own class. The clicked view is not
                // passed.
                androidx.media3.ui.b_2.a((androidx.media3.ui.b_2) this.target);
                return;
            case 1:
                // Passes both the handler and the clicked view, so one handler can serve several
                // views and tell them apart.
                ViewClickHandler.onViewClick((ViewClickHandler) this.target, view);
                return;
            case 2:
                ((EndIconDelegate) this.target).onIconClick();
                return;
            case 3: {
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) this.target;
                TextView editText = toggleDelegate.editText;
                if (editText != null) {
                    // Saved before the transformation changes and restored afterwards, so the
                    // caret stays where it was. getSelectionEnd returns -1 when there is no
                    // selection, and the restore is skipped then.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView current = toggleDelegate.editText;
                    TextView textView;
                    PasswordTransformationMethod method;
                    // Toggle between hidden and visible password text
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        textView = toggleDelegate.editText;
                        // A null method shows the text in plain form, and the else branch masks it
                        // again with the shared PasswordTransformationMethod instance.
                        method = null;
                    } else {
                        textView = toggleDelegate.editText;
                        method = PasswordTransformationMethod.getInstance();
                    }
                    textView.setTransformationMethod(method);
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }

                    // Runs after the transformation is applied, so the icon reflects the new
                    // visibility state.
                    toggleDelegate.refreshIcon();
                }
                return;
            }
            case 4: {
                // Reports "cancel" to the callback before dismissing. The callback must be a
                // DetailTask or the cast throws.
                PaymentDialog paymentDialog = (PaymentDialog) this.target;
                ((DetailTask) paymentDialog.callback).onResult("cancel");
                paymentDialog.dismiss();
                return;
            }
            case 5:
                ((NoticeCardActivity) this.target).disableNoticeToday();
                return;
            case 6: {
                PushActivity pushActivity = (PushActivity) this.target;
                // Reads the clipboard through the application instance. getText can return null,
                // which TextUtils.isEmpty treats as empty, so an empty clipboard starts nothing.
                CharSequence text = ((ClipboardManager) App.instance.getSystemService("clipboard")).getText();
                if (!TextUtils.isEmpty(text)) {
                    // The clipboard text is parsed into a link and opened in VideoActivity with
                    // the last flag false.
                    VideoActivity.start(pushActivity, LinkParser.parse(text.toString()), false);
                }
                return;
            }
            case 7: {
                ServiceActivity serviceActivity = (ServiceActivity) this.target;
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                // The "tab" extra defaults to 2 when absent. Server builds the URL for that tab,
                // and ACTION_VIEW hands it to whichever app handles it.
                viewIntent.setData(Uri.parse(Server.Holder.INSTANCE.getUrl(serviceActivity.getIntent().getIntExtra("tab", 2))));
                serviceActivity.startActivity(viewIntent);
                return;
            }
            case 8:
                ((SettingSwitchDialog) this.target).dialog.dismiss();
                return;
            case 9: {
                DanmuSearchDialog searchDialog = (DanmuSearchDialog) this.target;
                String api = "";
                // The stored config defaults to the literal "{}", which is skipped without
                // parsing. A malformed value only prints the JSONException and leaves api empty.
                String config = AppPreferences.getString("custom_config", "{}");
                try {
                    if (!config.equals("{}")) {
                        api = new JSONObject(config).optString("dmsoapi", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing or empty dmsoapi key disables the feature, so the QR dialog appears
                // only when the key holds a non-empty value.
                if (api.isEmpty()) {
                    UiMessages.showToast("弹幕搜索功能未启用");
                } else {
                    try {
                        int port = Server.port;
                        // Built from this device's local address, the embedded server's port and
                        // the path /danmu. For example, port 9978 gives a URL ending in
                        // :9978/danmu.
                        String url = "http://" + AppUtils.getLocalIpAddress() + ":" + port + "/danmu";
                        AlertDialog.Builder builder = new AlertDialog.Builder(searchDialog.getContext());
                        builder.setTitle("扫描二维码搜索弹幕");
                        LinearLayout layout = new LinearLayout(searchDialog.getContext());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setGravity(Gravity.CENTER_HORIZONTAL);
                        layout.setPadding(30, 10, 30, 30);
                        layout.setBackgroundColor(Color.WHITE);
                        ImageView qrView = new ImageView(searchDialog.getContext());
                        // Requested at size 250 to match the 250 by 250 pixel layout params set
                        // just below.
                        qrView.setImageBitmap(QrCodeGenerator.createQrCode(url, 250, 1));
                        LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(250, 250);
                        qrParams.gravity = Gravity.CENTER_HORIZONTAL;
                        qrView.setLayoutParams(qrParams);
                        layout.addView(qrView);
                        TextView urlView = new TextView(searchDialog.getContext());
                        urlView.setText("或在浏览器输入:\n" + url);
                        urlView.setTextColor(Color.BLACK);
                        urlView.setTextSize(13.0f);
                        urlView.setPadding(15, 20, 15, 0);
                        urlView.setGravity(Gravity.CENTER);
                        // A long URL is shortened in the middle and wraps over at most three lines
                        // instead of scrolling sideways.
                        urlView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        urlView.setMaxLines(3);
                        urlView.setHorizontallyScrolling(false);
                        ViewGroup.MarginLayoutParams urlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        urlParams.setMargins(10, 15, 10, 0);
                        urlView.setLayoutParams(urlParams);
                        layout.addView(urlView);
                        builder.setView(layout);
                        // Both buttons share the DialogButtons.CLOSE listener, so they behave the
                        // same.
                        builder.setNegativeButton("关闭", DialogButtons.CLOSE);
                        builder.setNeutralButton("取消", DialogButtons.CLOSE);
                        Dialog dialog = builder.create();
                        dialog.show();
                        // The height is reset to WRAP_CONTENT after show() so the window fits the
                        // custom layout. getWindow is null-checked before use.
                        Window window = dialog.getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(attributes);
                        }
                    } catch (Exception e) {
                        // Any failure while building or showing the dialog, including QR
                        // generation or the address lookup, is logged and shown as a toast instead
                        // of propagating.
                        Log.e("DanmuSearch", "显示扫码对话框失败", e);
                        UiMessages.showToast("显示扫码对话框失败");
                    }
                }
                return;
            }
            case 10: {
                LoginDialog loginDialog = (LoginDialog) this.target;
                String account = loginDialog.binding.accountInput.getText().toString();
                String password = loginDialog.binding.passwordInput.getText().toString();
                // The account needs at least 5 characters and the password at least 6, although
                // the toast names 6 for both. For example, account "abcd" shows the toast whatever
                // the password.
                if (account.length() >= 5 && password.length() >= 6) {
                    // Account and password are sent as one string joined by "|".
                    String credentials = account + "|" + password;
                    // A new AccountClient is created for each click, and LoginCallback receives
                    // the dialog so the result can act on it.
                    new AccountClient().login(credentials, new LoginCallback(loginDialog));
                } else {
                    UiMessages.showToast("账号/密码不能小于6位");
                }
                return;
            }
            case 11: {
                ConfigResetDialog resetDialog = (ConfigResetDialog) this.target;
                // Finishes the home activity, reached through the reset callback's loader, before
                // the dialog is dismissed.
                resetDialog.callback.loader.activity.finish();
                resetDialog.dialog.dismiss();
                return;
            }
            case 12: {
                SliderDialog sliderDialog = (SliderDialog) this.target;
                // The slider's float value is truncated to int, so 2.7 becomes 2. The same number
                // is given to the listener, then saved, then the dialog closes.
                sliderDialog.listener.onValueChanged((int) ((Slider) sliderDialog.binding.slider).getValue());
                AppUtils.saveSliderValue((int) ((Slider) sliderDialog.binding.slider).getValue());
                sliderDialog.dialog.dismiss();
                return;
            }
            // Passes config item 2 to the fragment. DispatchClickListener's default branch passes
            // 1.
            case 13:
                ((HomeComprehensiveFragment) this.target).onConfigItemClick(2);
                return;
            // Forwards to the holder's listener without the clicked view.
            default:
                ((ItemHolder) this.target).listener.onItemClick();
        }
    }
}
