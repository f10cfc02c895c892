/*
 * A leanback HorizontalGridView with just the code and XML constructors, so layouts can use it by
 * this class name; it changes no behaviour.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The app's horizontal row (a leanback HorizontalGridView), used for the category tabs.
 */
public class CustomHorizontalGridView extends HorizontalGridView {

    public CustomHorizontalGridView(Context context) {
        super(context);
    }

    public CustomHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
