/*
 * A RecyclerView with the two standard constructors and no behaviour of its own.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the settings dialogs (a plain RecyclerView).
 */
public class CustomRecyclerView extends RecyclerView {

    /**
     * A public static int shared by all instances; nothing in this class reads or writes it.
     */
    public static int initFlag;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
