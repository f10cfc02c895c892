/*
 * Shows the on or off text for AppUtils.isDanmuLoad, set once when the screen starts. Clicks on
 * its single row go to a DispatchClickListener.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.fsttaf.viq.R;

import app.listener.DispatchClickListener;
import app.util.AppUtils;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;

/**
 * The danmaku settings: whether danmaku load automatically (danmu_load, DispatchClickListener kind 11).
 */
public class SettingDanmuActivity extends BaseActivity {

    public Binding binding;

    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_setting_danmu, null, false);
        // The Binding keeps the inflated root as it is, without a cast, plus the two views found
        // by id; danmuLoadText must be a TextView.
        return binding = new Binding(view, view.findViewById(R.id.danmuLoad), view.findViewById(R.id.danmuLoadText));
    }

    @Override
    public void initViews() {
        binding.danmuLoadText.setText(getString(AppUtils.isDanmuLoad() ? R.string.setting_on : R.string.setting_off));
        // Focus starts on the only row.
        binding.danmuLoad.requestFocus();
    }

    @Override
    public void bindListeners() {
        binding.danmuLoad.setOnClickListener(new DispatchClickListener(this, 11));
    }

    /** The views of activity_setting_danmu. */
    public static final class Binding implements ViewBinding {
        public final View root;
        public final View danmuLoad;
        public final TextView danmuLoadText;

        public Binding(View root, View danmuLoad, TextView danmuLoadText) {
            this.root = root;
            this.danmuLoad = danmuLoad;
            this.danmuLoadText = danmuLoadText;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
