/*
 * Shows the crash screen with restart, close and details buttons, with focus starting on restart.
 * performAction reads the crash config from the intent each time it runs and notifies that
 * config's listeners. Close first runs action 1, which finishes the screen, then ends the process.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import crash.CrashReportUtil;
import crashconfig.ErrorInfo;

/**
 * The crash screen that CustomActivityOnCrash opens after an uncaught exception: restart, close or
 * show the error details.
 */
public class CrashActivity extends BaseActivity {

    public Binding binding;

    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_crash, null, false);
        // The layout root must be a LinearLayout and the three ids must be TextViews, or the casts
        // fail.
        return binding = new Binding((LinearLayout) view, view.findViewById(R.id.restart), view.findViewById(R.id.close), view.findViewById(R.id.details));
    }

    @Override
    public void initViews() {
        // Focus starts on restart, so a remote's OK press restarts.
        binding.restart.requestFocus();
    }

    @Override
    public void bindListeners() {
        // Restart and details go to the dispatch and action listeners (8 and 5); only close is
        // handled here.
        binding.restart.setOnClickListener(new DispatchClickListener(this, 8));
        binding.details.setOnClickListener(new ActionClickListener(this, 5));
        binding.close.setOnClickListener(v -> {
            // Notifying and finishing come first because nothing runs after the process is killed.
            performAction(1);
            CrashReportUtil.killCurrentProcess();
        });
    }

    /** 0: the restart is announced to the crash config's listener; 1: the screen closes (listener told). */
    public void performAction(int action) {
        // Null when the intent carries no crash config, so every listener call below is guarded.
        ErrorInfo info = CrashReportUtil.getConfig(getIntent());
        if (action == 0) {
            // Restart only notifies, through info.config's listener, and doesn't finish the screen
            // itself.
            if (info != null && info.config.getEventListener() != null) info.config.getEventListener().onRestartAppFromErrorActivity();
        } else {
            // Any action other than 0 closes, notifying through info.eventListener.
            if (info != null && info.eventListener != null) info.eventListener.onCloseAppFromErrorActivity();
            finish();
        }
    }

    /** The views of activity_crash. */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final TextView restart;
        public final TextView close;
        public final TextView details;

        public Binding(LinearLayout root, TextView restart, TextView close, TextView details) {
            this.root = root;
            this.restart = restart;
            this.close = close;
            this.details = details;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
