/*
 * Shows the stored value of each custom setting beside its row. Clicks go to listener objects
 * built with this activity and a kind number: SettingCustomClickListener gets kinds 0 to 5 and
 * SettingCustomMenuClickListener gets kinds 0 to 6. A long press on speed goes to
 * LongPressActions, and reset asks for confirmation first. The option arrays must be loaded before
 * the first refreshTexts because it indexes them. After that, a RefreshEvent redraws the texts,
 * reading the values again from preferences and AppUtils, since none are kept here.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.fsttaf.viq.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Locale;

import app.callback.ConfirmDialogClickListener;
import app.callback.LongPressActions;
import app.callback.SettingCustomClickListener;
import app.callback.SettingCustomMenuClickListener;
import app.util.AppUtils;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import event.RefreshEvent;
import prefs.AppPreferences;

/**
 * The custom settings: switches and option cycles kept in preferences, and the option dialogs.
 */
public class SettingCustomActivity extends BaseActivity {

    public Binding binding;
    /**
     * Display names of the choices, loaded from resources in initViews; a setting's stored number
     * picks its entry through option. Each array is null until initViews runs.
     */
    public String[] sizeOptions;
    public String[] configCacheOptions;
    public String[] playerUiOptions;
    public String[] fullscreenMenuKeyOptions;
    public String[] smallWindowBackKeyOptions;
    public String[] renderOptions;
    public String[] scaleOptions;

    @Override
    public ViewBinding inflateBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting_custom, null, false));
    }

    @Override
    public void initViews() {
        sizeOptions = getResources().getStringArray(R.array.setting_size);
        configCacheOptions = getResources().getStringArray(R.array.setting_config_cache);
        playerUiOptions = getResources().getStringArray(R.array.setting_player_ui);
        fullscreenMenuKeyOptions = getResources().getStringArray(R.array.setting_fullscreen_menu_key);
        smallWindowBackKeyOptions = getResources().getStringArray(R.array.setting_small_window_back_key);
        renderOptions = getResources().getStringArray(R.array.setting_render);
        scaleOptions = getResources().getStringArray(R.array.setting_scale);
        refreshTexts();
        // Focus starts on the first row.
        binding.aggregatedSearch.requestFocus();
    }

    /** Shows each stored value. */
    public void refreshTexts() {
        binding.aggregatedSearchText.setText(getSwitchText(AppUtils.isAggregatedSearch()));
        // Render and scale are read straight from preferences with a default of 0; the other
        // values come through AppUtils.
        binding.renderText.setText(option(renderOptions, AppPreferences.get("render", 0)));
        binding.sizeText.setText(option(sizeOptions, AppUtils.getSize()));
        binding.speedText.setText(getSpeedText());
        binding.homeSiteLockText.setText(getSwitchText(AppUtils.isHomeSiteLock()));
        binding.scaleText.setText(option(scaleOptions, AppPreferences.get("scale", 0)));
        binding.removeAdText.setText(getSwitchText(AppUtils.isRemoveAd()));
        binding.configCacheText.setText(option(configCacheOptions, AppUtils.getConfigCache()));
        binding.playerUiText.setText(option(playerUiOptions, AppUtils.getPlayerUi()));
        binding.fullscreenMenuKeyText.setText(option(fullscreenMenuKeyOptions, AppUtils.getFullscreenMenuKey()));
        binding.smallWindowBackKeyText.setText(option(smallWindowBackKeyOptions, AppUtils.getSmallWindowBackKey()));
    }

    private static String option(String[] options, int index) {
        // The index is clamped into the array: with four options, 9 picks entry 3 and -2 picks
        // entry 0. An empty array has no entry 0, so the lookup throws.
        return options[Math.max(0, Math.min(index, options.length - 1))];
    }

    @Override
    public void bindListeners() {
        binding.aggregatedSearch.setOnClickListener(new SettingCustomClickListener(this, 0));
        binding.render.setOnClickListener(new SettingCustomClickListener(this, 1));
        // Weather has a listener but no value text in refreshTexts.
        binding.weather.setOnClickListener(new SettingCustomClickListener(this, 2));
        binding.size.setOnClickListener(new SettingCustomClickListener(this, 3));
        binding.speed.setOnClickListener(new SettingCustomClickListener(this, 4));
        binding.speed.setOnLongClickListener(new LongPressActions(this, 1));
        binding.homeSiteLock.setOnClickListener(new SettingCustomClickListener(this, 5));
        binding.scale.setOnClickListener(new SettingCustomMenuClickListener(this, 0));
        binding.removeAd.setOnClickListener(new SettingCustomMenuClickListener(this, 1));
        binding.configCache.setOnClickListener(new SettingCustomMenuClickListener(this, 2));
        binding.playerUi.setOnClickListener(new SettingCustomMenuClickListener(this, 3));
        binding.configChoice.setOnClickListener(new SettingCustomMenuClickListener(this, 4));
        binding.fullscreenMenuKey.setOnClickListener(new SettingCustomMenuClickListener(this, 5));
        binding.smallWindowBackKey.setOnClickListener(new SettingCustomMenuClickListener(this, 6));
        // The negative button only closes the dialog; only the positive button reaches
        // ConfirmDialogClickListener kind 1.
        binding.reset.setOnClickListener(v -> new MaterialAlertDialogBuilder(this).setTitle(R.string.setting_reset)
                .setMessage(R.string.setting_reset_tip)
                .setNegativeButton(R.string.dialog_negative, null)
                .setPositiveButton(R.string.dialog_positive, new ConfirmDialogClickListener(this, 1)).show());
    }

    @Override
    public void onRefreshEvent(RefreshEvent event) {
        // Redraws only once the binding and the option arrays exist. Before initViews the arrays
        // are null, and option would fail on them.
        if (binding != null && sizeOptions != null) refreshTexts();
    }

    public CharSequence getSwitchText(boolean on) {
        // Turns a boolean setting into the on or off string, as the three switch rows use it.
        return getString(on ? R.string.setting_on : R.string.setting_off);
    }

    public CharSequence getSpeedText() {
        // Formats with one decimal in the device's locale: a speed of 1.25 shows "1.3", and under
        // a locale with decimal commas it shows "1,3".
        return String.format(Locale.getDefault(), "%.1f", AppUtils.getPlaySpeed());
    }

    /** The views of activity_setting_custom. */
    public static final class Binding implements ViewBinding {
        public final NestedScrollView root;
        /**
         * Rows that take clicks. Each TextView below shows the value of the row with the matching
         * name; weather, configChoice and reset have no value text.
         */
        public final View aggregatedSearch, render, weather, size, speed, homeSiteLock, scale, removeAd, configCache, playerUi,
                configChoice, fullscreenMenuKey, smallWindowBackKey, reset;
        public final TextView aggregatedSearchText, renderText, sizeText, speedText, homeSiteLockText, scaleText, removeAdText,
                configCacheText, playerUiText, fullscreenMenuKeyText, smallWindowBackKeyText;

        public Binding(View view) {
            // The layout's root must be a NestedScrollView.
            root = (NestedScrollView) view;
            aggregatedSearch = view.findViewById(R.id.aggregatedSearch);
            render = view.findViewById(R.id.render);
            weather = view.findViewById(R.id.weather);
            size = view.findViewById(R.id.size);
            speed = view.findViewById(R.id.speed);
            homeSiteLock = view.findViewById(R.id.homeSiteLock);
            scale = view.findViewById(R.id.scale);
            removeAd = view.findViewById(R.id.removeAd);
            configCache = view.findViewById(R.id.configCache);
            playerUi = view.findViewById(R.id.playerUi);
            configChoice = view.findViewById(R.id.configChoice);
            fullscreenMenuKey = view.findViewById(R.id.fullscreenMenuKey);
            smallWindowBackKey = view.findViewById(R.id.smallWindowBackKey);
            reset = view.findViewById(R.id.reset);
            aggregatedSearchText = view.findViewById(R.id.aggregatedSearchText);
            renderText = view.findViewById(R.id.renderText);
            sizeText = view.findViewById(R.id.sizeText);
            speedText = view.findViewById(R.id.speedText);
            homeSiteLockText = view.findViewById(R.id.homeSiteLockText);
            scaleText = view.findViewById(R.id.scaleText);
            removeAdText = view.findViewById(R.id.removeAdText);
            configCacheText = view.findViewById(R.id.configCacheText);
            playerUiText = view.findViewById(R.id.playerUiText);
            fullscreenMenuKeyText = view.findViewById(R.id.fullscreenMenuKeyText);
            smallWindowBackKeyText = view.findViewById(R.id.smallWindowBackKeyText);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
