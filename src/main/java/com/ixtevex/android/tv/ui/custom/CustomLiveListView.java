/*
 * A leanback VerticalGridView that adds no behaviour; the one-argument constructor passes a null
 * AttributeSet on to the XML constructor, so both paths share one setup.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/** A vertical list of the live screen (groups or channels), moved with the D-pad. */
public class CustomLiveListView extends VerticalGridView {

    public CustomLiveListView(Context context) {
        this(context, null);
    }

    public CustomLiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
