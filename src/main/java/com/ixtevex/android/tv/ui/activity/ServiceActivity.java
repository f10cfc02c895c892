/*
 * Shows the address that Server.Holder.INSTANCE gives for the tab extra and offers three actions.
 * Push opens PushActivity with the same tab, browser goes through a DialogClickListener of kind 7,
 * and paste goes through an ActionClickListener of kind 8. When the caller sent no tab extra it
 * defaults to 2, and the address and the push screen both read it that way.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import app.listener.ActionClickListener;
import app.listener.DialogClickListener;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import server.Server;

/**
 * The push service screen: shows the local server's address, opens the push QR screen, opens the
 * page in a browser, or plays the link on the clipboard.
 */
public class ServiceActivity extends BaseActivity {

    public Binding binding;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceActivity.class));
    }

    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_service, null, false);
        // The root must be a LinearLayout and the four ids must be TextViews, or the casts fail.
        return binding = new Binding((LinearLayout) view, view.findViewById(R.id.address), view.findViewById(R.id.push),
                view.findViewById(R.id.browser), view.findViewById(R.id.paste));
    }

    @Override
    public void initViews() {
        binding.address.setText(Server.Holder.INSTANCE.getUrl(getIntent().getIntExtra("tab", 2)));
        // Focus starts on push, so the first key press acts on that row.
        binding.push.requestFocus();
    }

    @Override
    public void bindListeners() {
        // The tab extra is read again when the button is clicked, with the same default of 2, so
        // the push screen matches the address shown above.
        binding.push.setOnClickListener(v -> PushActivity.start(this, getIntent().getIntExtra("tab", 2)));
        binding.browser.setOnClickListener(new DialogClickListener(this, 7));
        binding.paste.setOnClickListener(new ActionClickListener(this, 8));
    }

    /** The views of activity_service. */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final TextView address;
        public final TextView push;
        public final TextView browser;
        public final TextView paste;

        public Binding(LinearLayout root, TextView address, TextView push, TextView browser, TextView paste) {
            this.root = root;
            this.address = address;
            this.push = push;
            this.browser = browser;
            this.paste = paste;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
