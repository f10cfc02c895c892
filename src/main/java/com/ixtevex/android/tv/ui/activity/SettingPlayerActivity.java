/*
 * Shows whether captions are on and flips that setting when the row is clicked. After each flip
 * the label is redrawn from AppUtils.isCaption, so it shows the value just stored.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.fsttaf.viq.R;

import app.callback.LongPressActions;
import app.util.AppUtils;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import prefs.AppPreferences;

/**
 * The player settings: captions on or off; with captions on, a long press opens the system
 * captions settings (LongPressActions kind 2).
 */
public class SettingPlayerActivity extends BaseActivity {

    public Binding binding;

    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_setting_player, null, false);
        return binding = new Binding(view, view.findViewById(R.id.caption), view.findViewById(R.id.captionText));
    }

    @Override
    public void initViews() {
        showCaption();
        // Focus starts on the caption row.
        binding.caption.requestFocus();
    }

    private void showCaption() {
        binding.captionText.setText(getString(AppUtils.isCaption() ? R.string.setting_on : R.string.setting_off));
    }

    @Override
    public void bindListeners() {
        binding.caption.setOnClickListener(v -> {
            // Writes the negation of the current value to the caption preference; showCaption then
            // redraws the label through AppUtils.isCaption.
            AppPreferences.put("caption", !AppUtils.isCaption());
            showCaption();
        });
        binding.caption.setOnLongClickListener(new LongPressActions(this, 2));
    }

    /** The views of activity_setting_player. */
    public static final class Binding implements ViewBinding {
        public final View root;
        public final View caption;
        public final TextView captionText;

        public Binding(View root, View caption, TextView captionText) {
            this.root = root;
            this.caption = caption;
            this.captionText = captionText;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
