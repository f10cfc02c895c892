/*
 * Reacts to layout changes of two kinds of owner. For the player controls it decides, from the
 * available and required sizes, whether the controls should enter minimal mode, and it schedules
 * follow-up work with View.post. A ControlsRunnable of kind 3 re-applies visibility, and an
 * OverflowRunnable of kind 1 redistributes buttons between the main bar and the overflow bar. For
 * any other kind the owner is a CarouselLayoutManager, and the listener just asks it to lay out
 * again.
 */
package app.listener;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Kind 0 expects a ControlsLayoutManager as owner, and every other kind expects a
 * CarouselLayoutManager.
 */
public final class ControlsLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object owner;

    public ControlsLayoutChangeListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(
        View view,
        int left,
        int top,
        int right,
        int bottom,
        int oldLeft,
        int oldTop,
        int oldRight,
        int oldBottom) {
        switch (kind) {
            case 0:
                final ControlsLayoutManager controls = (ControlsLayoutManager) owner;
                int widthMinusPadding = controls.controlView.getWidth() - controls.controlView.getPaddingLeft() - controls.controlView.getPaddingRight();
                int heightMinusPadding = controls.controlView.getHeight() - controls.controlView.getPaddingBottom() - controls.controlView.getPaddingTop();

                int controlWidth = ControlsLayoutManager.getWidthWithMargins(controls.centerControls);
                int paddingLeft = 0;
                int paddingRight = 0;
                if (controls.centerControls != null) {
                    paddingLeft = controls.centerControls.getPaddingLeft();
                    paddingRight = controls.centerControls.getPaddingRight();
                }
                int centerWidth = controlWidth - paddingLeft - paddingRight;
                int controlHeight = ControlsLayoutManager.getHeightWithMargins(controls.centerControls);
                int paddingTop = 0;
                int paddingBottom = 0;
                if (controls.centerControls != null) {
                    paddingTop = controls.centerControls.getPaddingTop();
                    paddingBottom = controls.centerControls.getPaddingBottom();
                }
                int centerHeight = controlHeight - paddingTop - paddingBottom;

                int shownButtonsWidth = ControlsLayoutManager.getWidthWithMargins(controls.timeView);
                // Required width is the larger of the centre content width and the time view plus
                // overflow button. For example, a centre width of 300 against 150 + 60 = 210 gives
                // 300.
                shownButtonsWidth = Math.max(centerWidth, shownButtonsWidth + ControlsLayoutManager.getWidthWithMargins(controls.overflowShowButton));
                int tl = ControlsLayoutManager.getHeightWithMargins(controls.bottomBar);
                // Required height is the centre content height plus room for the bottom bar above
                // and below it. A centre height of 120 with a 48-pixel bar needs 216.
                centerHeight += tl * 2;

                // The controls go minimal when either dimension is not strictly larger than
                // needed. Space of 400 by 200 against 300 by 216 fails on height, so minimal mode
                // turns on.
                boolean newIsFullyVisible = widthMinusPadding <= shownButtonsWidth || heightMinusPadding <= centerHeight;
                if (controls.isMinimalMode != newIsFullyVisible) {
                    controls.isMinimalMode = newIsFullyVisible;
                    // Posting defers the visibility changes to the UI thread's next loop, outside
                    // this layout callback. The post happens only when the mode actually flips.
                    view.post(new ControlsRunnable(controls, 3));
                }
                // Compares negated widths. They are equal exactly when the width is unchanged,
                // even if the view moved.
                boolean widthChanged = left - right != oldLeft - oldRight;
                if (!controls.isMinimalMode && widthChanged) {
                    // The buttons are re-flowed only in full mode and only when the width changed.
                    view.post(new OverflowRunnable(controls, 1));
                }
                break;

            default:
                ((CarouselLayoutManager) owner).requestLayout();
        }
    }
}
