/*
 * A ViewPager whose pages never change through key events.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose page is chosen by its tab row only: the D-pad moves focus inside a page and never
 * turns the page.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false for every key keeps ViewPager's own arrow-key and tab paging from turning
     * the page, and leaves the event unhandled so that normal focus handling moves focus inside
     * the page.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}
