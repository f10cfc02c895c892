/*
 * Reacts to layout changes for one of two targets chosen by the action code. Code 0 moves an open
 * popup owned by a control view when that view's size changes, and any other code makes a
 * CarouselLayoutManager request a new layout on every layout change.
 */
package app.listener;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int action;

    public final Object target;

    public LayoutChangeListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.action) {
            case 0: {
                androidx.media3.ui.b_2 controlView = (androidx.media3.ui.b_2) this.target;
                // Reposition the open popup when the view's size changed
                if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && controlView.k.isShowing()) {
                    controlView.s();
                    // Lines the popup's right edge up with the view's right edge, inset by l. For
                    // example, a view width of 1000, a popup width of 300 and l of 12 give an x
                    // offset of 688.
                    int xOffset = controlView.getWidth() - controlView.k.getWidth() - controlView.l;
                    // A negative offset lifts the popup by its own height plus l from the anchor.
                    // For example, a height of 200 and l of 12 give -212.
                    int yOffset = -controlView.k.getHeight() - controlView.l;
                    // Width and height of -1 keep the popup's current size.
                    controlView.k.update(v, xOffset, yOffset, -1, -1);
                }
                return;
            }
            // Runs on every layout change of the observed view, with no size comparison.
            default:
                ((CarouselLayoutManager) this.target).requestLayout();
        }
    }
}
