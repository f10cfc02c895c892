/*
 * Opens a web page in a WebView, taking the address from the "url" extra that start puts on the
 * Intent. inflateBinding inflates the layout and keeps its views in binding, which initViews
 * needs, so inflateBinding must run first. initViews sets QbSdk's install listener and starts its
 * environment setup, then turns on JavaScript and loads the page. The back key walks back through
 * the page history before it leaves the activity.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;

import app.util.WebViewInitCallback;
import app.util.WebViewInitCallbackSecondary;
import app.util.X5InstallListener;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Shows a web page (extra "url"); the X5 kernel is initialised first (its stand-in leaves the
 * system WebView in use).
 */
public class WebActivity extends BaseActivity {

    public Binding binding;

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
    }

    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        return binding = new Binding((FrameLayout) view, view.findViewById(R.id.web));
    }

    @Override
    public void initViews() {
        QbSdk.setTbsListener(new X5InstallListener(new WebViewInitCallbackSecondary()));
        QbSdk.initX5Environment(App.instance, new WebViewInitCallback());
        binding.web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing the
        // URLs to another app.
        binding.web.setWebViewClient(new WebViewClient());
        binding.web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The back key closes the activity only when the WebView has no earlier page.
        if (binding.web.canGoBack()) binding.web.goBack();
        else super.onBackPressed();
    }

    /** The views of activity_web. */
    public static final class Binding implements ViewBinding {
        public final FrameLayout root;
        public final WebView web;

        public Binding(FrameLayout root, WebView web) {
            this.root = root;
            this.web = web;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
