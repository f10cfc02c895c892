/*
 * Inflates the settings menu and makes each row start its own settings screen. The service row is
 * the exception and goes through an ActionClickListener of kind 3, the same kind SettingActivity
 * uses for its service row.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.view.View;

import com.fsttaf.viq.R;

import app.listener.ActionClickListener;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;

/**
 * The settings menu of the user centre: the ways to each settings screen and the push service.
 */
public class SettingNavActivity extends BaseActivity {

    private View root;

    @Override
    public ViewBinding inflateBinding() {
        root = getLayoutInflater().inflate(R.layout.activity_setting_nav, null, false);
        // ViewBinding has only getRoot, so a lambda that returns the inflated view serves as the
        // binding without a Binding class.
        return () -> root;
    }

    @Override
    public void initViews() {
        root.findViewById(R.id.setting).requestFocus();
    }

    @Override
    public void bindListeners() {
        open(R.id.setting, SettingActivity.class);
        open(R.id.custom, SettingCustomActivity.class);
        open(R.id.player, SettingPlayerActivity.class);
        open(R.id.danmu, SettingDanmuActivity.class);
        open(R.id.theme, ThemeChangeActivity.class);
        root.findViewById(R.id.service).setOnClickListener(new ActionClickListener(this, 3));
    }

    /**
     * Each click starts a new screen of the given class from this activity. The id must exist in
     * activity_setting_nav, or findViewById returns null and setting the listener fails.
     */
    private void open(int id, Class<?> screen) {
        root.findViewById(id).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
