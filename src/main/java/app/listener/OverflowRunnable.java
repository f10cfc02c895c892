/*
 * Deferred layout work for ControlsLayoutManager. Kind 0 starts the animation that hides the main
 * bar. Every other kind re-flows the control buttons between the basic bar and the extra
 * (overflow) bar for the current width. It first brings every overflow button back, then measures,
 * and then moves leading buttons into the overflow bar until the rest fit, or hides the overflow
 * panel when nothing overflows.
 */
package app.listener;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects to be posted after a layout change, when controlView reports its current width.
 */
public final class OverflowRunnable implements Runnable {
    public final int kind;
    public final ControlsLayoutManager owner;

    public OverflowRunnable(ControlsLayoutManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                owner.hideMainBarAnimator.start();
                break;

            default:
                ControlsLayoutManager controls = this.owner;
                // Both containers are required, and without either one the re-flow is skipped
                // entirely.
                if (controls.basicControls == null || controls.extraControls == null) {
                    break;
                }
                int width = controls.controlView.getWidth() - controls.controlView.getPaddingLeft() - controls.controlView.getPaddingRight();

                // Move views from the overflow layout back to the main layout.
                while (controls.extraControls.getChildCount() > 1) {
                    View toMoveView =
                        controls.extraControls.getChildAt(controls.extraControls.getChildCount() - 2);
                    controls.extraControls.removeViewAt(controls.extraControls.getChildCount() - 2);
                    controls.basicControls.addView(toMoveView, 0);
                }
                if (controls.overflowShowButton != null) {
                    // Hidden by default, and shown again below only if something overflows.
                    controls.overflowShowButton.setVisibility(View.GONE);
                }
                int totalWidth = ControlsLayoutManager.getWidthWithMargins(controls.timeView);
                // The last child of each container is excluded from both measuring and moving, so
                // it never changes containers.
                int overflowToMainReserve = 1;
                for (int i = 0; i < controls.basicControls.getChildCount() - overflowToMainReserve; i++) {
                    View view = controls.basicControls.getChildAt(i);
                    totalWidth += ControlsLayoutManager.getWidthWithMargins(view);
                }

                if (totalWidth > width) {
                    // Views don't fit: move leading children to the overflow layout.
                    if (controls.overflowShowButton != null) {
                        controls.overflowShowButton.setVisibility(View.VISIBLE);
                        // Once the overflow button is needed, its width counts against the
                        // available space too.
                        totalWidth += ControlsLayoutManager.getWidthWithMargins(controls.overflowShowButton);
                    }

                    List<View> removedViews = new ArrayList<>();
                    for (int i = 0; i < controls.basicControls.getChildCount() - overflowToMainReserve; i++) {
                        View view = controls.basicControls.getChildAt(i);
                        totalWidth -= ControlsLayoutManager.getWidthWithMargins(view);
                        removedViews.add(view);
                        // Leading children are taken until the total fits. With a width of 300, a
                        // time view of 100, three movable buttons of 80 and an overflow button of
                        // 40, the total is 380, and removing the first button gives 300, so only
                        // one moves.
                        if (totalWidth <= width) {
                            break;
                        }
                    }

                    if (!removedViews.isEmpty()) {
                        controls.basicControls.removeViews(0, removedViews.size());
                        for (int i = 0; i < removedViews.size(); i++) {
                            int overflowWidth = controls.extraControls.getChildCount() - overflowToMainReserve;
                            // Insertion before the overflow container's last child keeps the moved
                            // buttons in their original order.
                            controls.extraControls.addView(removedViews.get(i), overflowWidth);
                        }
                    }
                } else if (controls.extraControlsScrollView != null
                    && controls.extraControlsScrollView.getVisibility() == View.VISIBLE
                    && !controls.overflowHideAnimator.isStarted()) {
                    controls.overflowShowAnimator.cancel();
                    // When everything fits and the overflow panel is visible and not already
                    // hiding, any show animation is cancelled before the hide starts.
                    controls.overflowHideAnimator.start();
                }
                break;
        }
    }
}
