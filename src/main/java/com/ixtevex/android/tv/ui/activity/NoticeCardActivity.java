/*
 * Shows a notice card whose text comes from the "notice" key of the JSON stored under the
 * "custom_config" preference. Confirm, Back and Enter close the card. "Not today" writes the
 * current date under "notice_disable_date" and then closes. Key handling mirrors the two buttons
 * for remote control use: Center or Enter acts on whichever button has focus.
 */
package com.ixtevex.android.tv.ui.activity;

import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import base.BaseActivity;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.NoticeCardBinding;

import prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeCardActivity extends BaseActivity {

    public NoticeCardBinding binding;

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_notice_card, null, false);
        // id tracks the view being checked, so the exception names the first missing one of the
        // three.
        int id = R.id.btn_confirm;
        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(view, R.id.btn_confirm);
        if (btnConfirm != null) {
            id = R.id.btn_not_remind;
            TextView btnNotRemind = (TextView) ViewBindings.findChildViewById(view, R.id.btn_not_remind);
            if (btnNotRemind != null) {
                id = R.id.notice_content;
                TextView noticeContent = (TextView) ViewBindings.findChildViewById(view, R.id.notice_content);
                if (noticeContent != null) {
                    return binding = new NoticeCardBinding((LinearLayout) view, btnConfirm, btnNotRemind, noticeContent, 1);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // 从配置中获取公告内容
        String noticeContent = "";
        try {
            // The "{}" default means an absent preference skips parsing; malformed JSON is only
            // logged, and the text stays empty.
            String configJson = AppPreferences.getString("custom_config", "{}");
            if (!configJson.equals("{}")) {
                JSONObject configObj = new JSONObject(configJson);
                // A config without "notice" yields an empty string, so the card shows no text
                // instead of failing.
                noticeContent = configObj.optString("notice", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 处理换行显示
        if (noticeContent.contains("<br>") || noticeContent.contains("<BR>")) {
            binding.noticeContent.setText(Html.fromHtml(noticeContent));
        } else {
            binding.noticeContent.setText(noticeContent);
        }

        // 设置焦点到确认按钮
        binding.btnConfirm.requestFocus();
    }

    public final void disableNoticeToday() {
        // 保存今日不再提醒的标记
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        AppPreferences.putString("notice_disable_date", todayDate);
        finish();
    }

    @Override
    public final void bindListeners() {
        // 今日不再提醒按钮
        binding.btnNotRemind.setOnClickListener(v -> disableNoticeToday());

        // 确认按钮
        binding.btnConfirm.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes the card directly; any key not handled here goes to super,
        // so D-pad focus moves still work.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // 如果焦点在今日不再提醒按钮上
                if (getCurrentFocus() == binding.btnNotRemind) {
                    disableNoticeToday();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onCancel() {
        finish();
    }

    @Override
    public final boolean isCancelable() {
        // Returning true marks the card as cancelable; onCancel then just closes it.
        return true;
    }

    @Override
    public final boolean showsStatusBar() {
        return false;
    }

}
