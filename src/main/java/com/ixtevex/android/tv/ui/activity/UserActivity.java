/*
 * Builds the user centre from two sources. The session user comes from UserSession and is drawn by
 * showAccount; the user-centre entries come from the backend through loadConfig into userConfig
 * and config. showAccount runs first in initViews and again after each resume, once DeviceLoader
 * answers and a valid answer has been stored in UserSession. Rows pass their clicks to
 * UserClickListener, UserActionClickListener and UserMenuClickListener, each with a kind number.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.callback.UserActionClickListener;
import app.callback.UserClickListener;
import app.callback.UserMenuClickListener;
import app.danmu.LoginDialog;
import app.net.HttpHelper;
import app.preplay.AccountClient;
import app.preplay.UserSession;
import app.util.QrCodeGenerator;
import app.util.AppUtils;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.callback.Callback;
import crypto.PayloadDecoder;
import preplay.DeviceLoader;

/**
 * The user centre: the backend's user of this device (login, account, VIP state and balance), VIP
 * packages, card recharge, history, favourites, theme, settings, update, and the backend's
 * about / privilege / contact / group entries (GET adm_url/api/user/config).
 */
public class UserActivity extends BaseActivity {

    public Binding binding;
    /** The user-centre config answer; its data holds the entries. */
    public UserConfig userConfig = new UserConfig();
    /** The user-centre entries (never null). */
    public UserConfig.Data config = new UserConfig.Data();
    /** The signed-in user's info, or null. */
    public AdmUser.DataBean.UserinfoBean userInfo;

    @Override
    public ViewBinding inflateBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_user, null, false));
    }

    @Override
    public void initViews() {
        // The account is drawn from the current session before the backend entries load, so the
        // screen has content while the load runs.
        showAccount();
        binding.account.requestFocus();
        // Returns at once; the request and the parsing run in the background.
        loadConfig();
    }

    @Override
    public void bindListeners() {
        binding.account.setOnClickListener(new UserClickListener(this, 0));
        binding.setting.setOnClickListener(new UserClickListener(this, 1));
        binding.info.setOnClickListener(new UserClickListener(this, 2));
        binding.theme.view.setOnClickListener(new UserClickListener(this, 3));
        binding.contact.setOnClickListener(new UserClickListener(this, 4));
        binding.name.setOnClickListener(new UserActionClickListener(this, 0));
        binding.history.setOnClickListener(new UserActionClickListener(this, 1));
        binding.update.setOnClickListener(new UserActionClickListener(this, 2));
        binding.recharge.setOnClickListener(new UserActionClickListener(this, 3));
        binding.web.setOnClickListener(new UserActionClickListener(this, 4));
        binding.vip.setOnClickListener(new UserMenuClickListener(this, 0));
        binding.keep.setOnClickListener(new UserMenuClickListener(this, 1));
        binding.about.setOnClickListener(new UserMenuClickListener(this, 2));
        binding.privilege.setOnClickListener(new UserMenuClickListener(this, 3));
        binding.group.setOnClickListener(new UserMenuClickListener(this, 4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen redraws the account from a fresh
        // answer.
        new DeviceLoader().load(new Callback() {
            @Override
            public void success(String body) {
                AdmUser user = AdmUser.objectFromData(body);
                // Only an answer with code 1 and data replaces the session user. Any other answer
                // keeps the current session, but the account is still redrawn.
                if (user != null && user.getCode() == 1 && user.getData() != null) UserSession.setUser(user);
                // Skipped once the activity is finishing, so the views of a closing screen are not
                // touched.
                if (!isFinishing()) showAccount();
            }
        });
    }

    /** Shows the session's user: name, VIP state (with its end) and balance. */
    public void showAccount() {
        // Re-read from UserSession on every call, so userInfo is null whenever the session has no
        // user.
        userInfo = UserSession.getUserInfo();
        // The theme text uses the clamped layout mode, the same index SettingActivity uses for its
        // mode text.
        binding.theme.text.setText(getResources().getStringArray(R.array.setting_mode)[binding.theme.getPosition()]);
        // With no session user, the name shows the not-logged-in text and the state line is
        // cleared.
        if (userInfo == null) {
            binding.name.setText(R.string.user_not_login);
            binding.state.setText("");
            return;
        }
        binding.name.setText(userInfo.getUsername());
        String state;
        // An end time of 88888888 selects the forever text. Otherwise a positive vip shows the end
        // date: it is read as seconds, multiplied by 1000 for Date and formatted yyyy-MM-dd in the
        // device locale. A vip of 0 or less shows the not-VIP text.
        if (userInfo.getVipendtime() == 88888888) state = getString(R.string.user_vip_forever);
        else if (userInfo.getVip() > 0) state = getString(R.string.user_vip_until, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(userInfo.getVipendtime() * 1000)));
        else state = getString(R.string.user_not_vip);
        // A null or empty balance shows "0"; the VIP state and the balance are joined by two
        // spaces.
        binding.state.setText(state + "  " + getString(R.string.pay_balance, TextUtils.isEmpty(userInfo.getMoney()) ? "0" : userInfo.getMoney()));
    }

    public void showLogin() {
        new LoginDialog(this).show();
    }

    /** Recharges by activation card. */
    public void showRecharge() {
        startActivity(new Intent(this, CardActivationActivity.class));
    }

    /** Opens a web address in the app's web page. */
    public void openUrl(String url) {
        WebActivity.start(this, url);
    }

    /** Shows a link (a chat group or contact) as a QR code for a phone. */
    public void openLink(String link) {
        ImageView code = new ImageView(this);
        // The link is encoded at size 250 and shown in a dialog titled with the link, so a phone
        // can scan it from the screen.
        code.setImageBitmap(QrCodeGenerator.createQrCode(link, 250, 1));
        new MaterialAlertDialogBuilder(this).setTitle(link).setView(code).setPositiveButton(R.string.dialog_positive, null).show();
    }

    /** Loads the user-centre entries from the backend in the background. */
    private void loadConfig() {
        String url = AccountClient.url("/api/user/config");
        // A null address skips the request, and the entries keep their defaults.
        if (url == null) return;
        App.executeAsync(() -> {
            try {
                // The body is fetched, passed through PayloadDecoder.open, then parsed by Gson
                // into UserConfig.
                UserConfig answer = App.instance.gson.fromJson(PayloadDecoder.open(HttpHelper.string(url)), UserConfig.class);
                // An empty answer, or one without data, leaves the current entries untouched;
                // config is only ever replaced by non-null data.
                if (answer == null || answer.getData() == null) return;
                // Both fields are assigned on the main thread, so they never change while views on
                // that thread read them.
                App.postToMainThread(() -> {
                    userConfig = answer;
                    config = answer.getData();
                });
            } catch (Exception e) {
                // Any failure in fetching, decoding or parsing is only printed, and the entries
                // keep their previous values.
                e.printStackTrace();
            }
        });
    }

    /** The user-centre config answer: code and data (web url, contact, group, about, privilege). */
    public static class UserConfig {
        /**
         * Gson fills these private fields by name, so each field name must match the key in the
         * answer's JSON.
         */
        private int code;
        private Data data;

        public int getCode() {
            return code;
        }

        public Data getData() {
            return data;
        }

        /** The entries: a web address and four items with a link or an image. */
        public static class Data {
            private String url;
            private Item contact;
            private Item group;
            private Item about;
            private Item privilege;

            public String getUrl() {
                return url;
            }

            public Item getContact() {
                return contact;
            }

            public Item getGroup() {
                return group;
            }

            public Item getAbout() {
                return about;
            }

            public Item getPrivilege() {
                return privilege;
            }
        }

        /** An entry: a link and/or an image path. */
        public static class Item {
            private String link;
            private String image;

            public String getLink() {
                return link;
            }

            public String getImage() {
                return image;
            }
        }
    }

    /** The theme row: the current layout mode's name; its position is the mode. */
    public static final class ThemeRow {
        public final View view;
        public final TextView text;

        public ThemeRow(View view, TextView text) {
            this.view = view;
            this.text = text;
        }

        public int getPosition() {
            // Clamps the stored layout mode to 0..5, so a mode of 8 reports 5; setting_mode must
            // have at least six entries for showAccount to index it.
            return Math.max(0, Math.min(AppUtils.getLayoutMode(), 5));
        }
    }

    /** The views of activity_user. */
    public static final class Binding implements ViewBinding {
        public final NestedScrollView root;
        public final TextView name, state;
        public final View account, info, vip, recharge, history, keep, setting, update, about, privilege, contact, group, web;
        public final ThemeRow theme;

        public Binding(View view) {
            // The layout's root must be a NestedScrollView.
            root = (NestedScrollView) view;
            name = view.findViewById(R.id.name);
            state = view.findViewById(R.id.state);
            account = view.findViewById(R.id.account);
            info = view.findViewById(R.id.info);
            vip = view.findViewById(R.id.vip);
            recharge = view.findViewById(R.id.recharge);
            history = view.findViewById(R.id.history);
            keep = view.findViewById(R.id.keep);
            setting = view.findViewById(R.id.setting);
            update = view.findViewById(R.id.update);
            about = view.findViewById(R.id.about);
            privilege = view.findViewById(R.id.privilege);
            contact = view.findViewById(R.id.contact);
            group = view.findViewById(R.id.group);
            web = view.findViewById(R.id.web);
            // The theme row pairs the clickable theme view with its themeText label.
            theme = new ThemeRow(view.findViewById(R.id.theme), view.findViewById(R.id.themeText));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
