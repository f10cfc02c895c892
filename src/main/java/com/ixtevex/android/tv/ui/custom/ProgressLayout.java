/*
 * A FrameLayout that switches between its own content children and a spinner it adds itself.
 * setState records PROGRESS or CONTENT, and apply then sets every child's visibility, so the
 * spinner and the content are never shown at the same time.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A container that shows either its content or a loading spinner in place of it.
 */
public class ProgressLayout extends FrameLayout {

    public static final int PROGRESS = 1;
    public static final int CONTENT = 2;

    private ProgressBar progressBar;
    private int state = CONTENT;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the XML children exist, so the spinner is added last, on top of them,
        // and then the current state is applied.
        ensureProgressBar();
        apply();
    }

    private void ensureProgressBar() {
        // The null check keeps exactly one spinner, however often setState runs.
        if (progressBar != null) return;
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the spinner ({@link #PROGRESS}) or the content ({@link #CONTENT}). */
    public void setState(int state) {
        this.state = state;
        ensureProgressBar();
        apply();
    }

    public int getState() {
        return state;
    }

    public void showProgress() {
        setState(PROGRESS);
    }

    public void showContent() {
        setState(CONTENT);
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == progressBar) child.setVisibility(state == PROGRESS ? VISIBLE : GONE);
            else child.setVisibility(state == PROGRESS ? INVISIBLE : VISIBLE);
        }
    }
}
