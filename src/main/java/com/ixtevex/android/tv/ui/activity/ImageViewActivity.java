/*
 * Displays one picture from the intent's image_url extra, loaded by Glide into the single view.
 * initViews focuses that view so remote keys reach it at once, and its clicks go to
 * DispatchClickListener.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fsttaf.viq.R;

import app.listener.DispatchClickListener;
import base.BaseActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Shows one picture (extra "image_url") full screen; a click closes it.
 */
public class ImageViewActivity extends BaseActivity {

    public ImageView image;

    @Override
    public ViewBinding inflateBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_image_view, null, false);
        image = root.findViewById(R.id.image);
        // A lambda is enough here, since getRoot is the only method ViewBinding needs.
        return () -> root;
    }

    @Override
    public void initViews() {
        Glide.with(this).load(getIntent().getStringExtra("image_url")).into(image);
        image.requestFocus();
    }

    @Override
    public void bindListeners() {
        image.setOnClickListener(new DispatchClickListener(this, 9));
    }
}
