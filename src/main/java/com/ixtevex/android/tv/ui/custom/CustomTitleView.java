/*
 * A text view whose clicks go to a Listener, wrapped in a DispatchClickListener.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.listener.DispatchClickListener;

/**
 * The home title: a focusable text that reports clicks to its {@link Listener}.
 */
public class CustomTitleView extends AppCompatTextView {

    public interface Listener {
        void onTitleClick();
    }

    public CustomTitleView(Context context) {
        super(context);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the view's click listener, wrapping the given listener together with the
     * fixed code 13 that DispatchClickListener receives.
     */
    public void setListener(Listener listener) {
        setOnClickListener(new DispatchClickListener(listener, 13));
    }
}
