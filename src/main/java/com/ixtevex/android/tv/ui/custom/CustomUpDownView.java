/*
 * An AppCompatTextView with only the two standard constructors; it overrides no key handling, so
 * on its own it behaves as a plain text view.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A focusable value chip of the player's control bar (speed, opening, ending, text size) that the
 * D-pad up and down keys change.
 */
public class CustomUpDownView extends AppCompatTextView {

    public CustomUpDownView(Context context) {
        super(context);
    }

    public CustomUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
