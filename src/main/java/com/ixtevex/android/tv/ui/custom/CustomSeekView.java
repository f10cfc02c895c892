/*
 * A FrameLayout that adds nothing beyond the code and XML constructors, so it lays out its
 * children exactly as FrameLayout does.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player's seek bar in the control bar.
 */
public class CustomSeekView extends FrameLayout {

    public CustomSeekView(Context context) {
        super(context);
    }

    public CustomSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
