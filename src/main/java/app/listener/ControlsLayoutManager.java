/*
 * Holds the control bar's views, animators and state as public fields, plus static helpers that
 * measure a view with its margins. Other listener classes read these fields.
 */
package app.listener;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Leftover of the media3 control-layout copies (media3's package-private
 * PlayerControlViewLayoutManager): the views, animators and state that ControlsLayoutChangeListener,
 * ControlsRunnable, OverflowRunnable and FadeAnimationListener read. Nothing in the app creates it.
 */
public final class ControlsLayoutManager {
    public View controlView;
    public View backgroundView;
    public ViewGroup centerControls;
    public ViewGroup minimalControls;
    public ViewGroup bottomBar;
    public View timeView;
    public View timeBar;
    public View overflowShowButton;
    public ViewGroup basicControls;
    public ViewGroup extraControls;
    public ViewGroup extraControlsScrollView;
    /**
     * A mutable list, created empty.
     */
    public final ArrayList<View> shownButtons = new ArrayList<>();
    public final AnimatorSet hideMainBarAnimator = new AnimatorSet();
    public final AnimatorSet hideProgressBarAnimator = new AnimatorSet();
    /**
     * The show animator runs from 0 to 1 and the hide animator from 1 to 0.
     */
    public final ValueAnimator overflowShowAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator overflowHideAnimator = ValueAnimator.ofFloat(1f, 0f);
    public boolean isMinimalMode;
    /**
     * Changed only through setUxState, which just stores the value.
     */
    public int uxState;

    /** The view's width plus its horizontal margins (0 for null). */
    public static int getWidthWithMargins(View view) {
        if (view == null) return 0;
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Plain LayoutParams have no margins, so nothing is added.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    /** The view's height plus its vertical margins (0 for null). */
    public static int getHeightWithMargins(View view) {
        // Example: height 40 with top 4 and bottom 6 gives 50.
        if (view == null) return 0;
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            height += margins.topMargin + margins.bottomMargin;
        }
        return height;
    }

    /** The overflow buttons' click. */
    public static void handleClick(ControlsLayoutManager manager, View view) {
    }

    public void hideController() {
    }

    public void setUxState(int state) {
        uxState = state;
    }

    public boolean shouldHideInMinimalMode(View view) {
        return false;
    }

    public void applyAnimationProgress(float progress) {
    }
}
