package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.fsttaf.viq.R;

import base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import server.Server;

import app.util2.QrCodeGenerator;
import app.util2.ResourceUtils;

public class PushActivity extends BaseActivity {

    public com.google.android.material.datepicker.c_2 binding;

    /**
     * tabIndex travels as the "tab" extra and selects which server URL the QR code encodes.
     */
    public static void start(Activity activity, int tabIndex) {
        activity.startActivity(new Intent(activity, PushActivity.class).putExtra("tab", tabIndex));
    }

    @Override
    public final ViewBinding inflateBinding() {
        binding = com.google.android.material.datepicker.c_2.a(getLayoutInflater());
        return binding;
    }

    @Override
    public final void initViews() {
        // 加载二维码
        int tabIndex = getIntent().getIntExtra("tab", 2);
        String url = Server.Holder.INSTANCE.getUrl(tabIndex);
        ((ImageView) binding.e).setImageBitmap(QrCodeGenerator.createQrCode(url, 250, 1));
        // 提示内容
        ((TextView) binding.h).setText(ResourceUtils.getFormattedString(R.string.push_info, Server.Holder.INSTANCE.getAddress(false)));
    }

    @Override
    public final void bindListeners() {
        ((ImageView) binding.e).setOnClickListener(v -> initViews());
        ((TextView) binding.c).setOnClickListener(v -> finish());
    }
}
