/*
 * Shows a QR code for a URL that Server.Holder.INSTANCE gives for the tab index in the intent,
 * plus a hint that includes the server address. Tapping the code rebuilds both from the current
 * server values.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.fsttaf.viq.R;

import base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import databinding.ActivityPushBinding;
import server.Server;

import app.util.QrCodeGenerator;
import app.util.ResourceUtils;

public class PushActivity extends BaseActivity {

    public ActivityPushBinding binding;

    public static void start(Activity activity, int tabIndex) {
        // The index travels as the "tab" extra, which initViews reads.
        activity.startActivity(new Intent(activity, PushActivity.class).putExtra("tab", tabIndex));
    }

    @Override
    public final ViewBinding inflateBinding() {
        binding = ActivityPushBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final void initViews() {
        // 加载二维码
        int tabIndex = getIntent().getIntExtra("tab", 2);
        String url = Server.Holder.INSTANCE.getUrl(tabIndex);
        binding.code.setImageBitmap(QrCodeGenerator.createQrCode(url, 250, 1));
        // 提示内容
        binding.info.setText(ResourceUtils.getFormattedString(R.string.push_info, Server.Holder.INSTANCE.getAddress(false)));
    }

    @Override
    public final void bindListeners() {
        // Re-running initViews refreshes both the code and the address text.
        binding.code.setOnClickListener(v -> initViews());
        binding.close.setOnClickListener(v -> finish());
    }
}
