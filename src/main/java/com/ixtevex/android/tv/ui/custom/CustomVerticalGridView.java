/*
 * A leanback VerticalGridView that ties a header's visibility to the selected row. setHeader
 * stores the header and installs a selection listener that shows the header while position 0 is
 * selected and hides it otherwise.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * A vertical grid that hides a header view above it while the grid is scrolled away from its top row.
 */
public class CustomVerticalGridView extends VerticalGridView {

    private View header;

    public CustomVerticalGridView(Context context) {
        this(context, null);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header shows while the grid's first row is selected; list is the view below it. */
    public void setHeader(View header, View list) {
        this.header = header;
        // Calling setHeader again replaces both the stored header and this listener, and so does
        // any later setOnChildViewHolderSelectedListener call.
        setOnChildViewHolderSelectedListener(new androidx.leanback.widget.OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.ViewHolder child, int position, int subposition) {
                // GONE rather than INVISIBLE frees the header's space, so the views below it move
                // up; for example, selecting position 3 hides the header and going back to 0 shows
                // it again.
                if (CustomVerticalGridView.this.header != null) CustomVerticalGridView.this.header.setVisibility(position == 0 ? VISIBLE : GONE);
            }
        });
    }
}
