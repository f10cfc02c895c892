package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.fsttaf.viq.R;

import app.util3.AppUtils;

import base.BaseActivity;

import ui.home.HomeFragment;

/**
 * The launcher: hosts the home fragment of the chosen layout mode.
 */
public class HomeActivity extends BaseActivity {

    public Binding binding;

    public static final class Binding implements w4.a_2 {
        public final FrameLayout root;
        public final FrameLayout container;

        Binding(FrameLayout root) {
            this.root = root;
            this.container = root.findViewById(R.id.container);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    @Override
    public w4.a_2 createBinding() {
        return binding = new Binding((FrameLayout) getLayoutInflater().inflate(R.layout.activity_home, null, false));
    }

    @Override
    public void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, createHomeFragment()).commitNow();
        }
    }

    private androidx.fragment.app.Fragment createHomeFragment() {
        switch (AppUtils.getLayoutMode()) {
            default:
                return new HomeFragment();
        }
    }

    public HomeFragment getHomeFragment() {
        return (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
