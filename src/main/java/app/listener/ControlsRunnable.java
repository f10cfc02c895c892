/*
 * Holds deferred actions for ControlsLayoutManager, chosen by kind, to be posted to a view's
 * queue. Kinds 0 to 2 hide the controller, start the progress-bar hide animation or move the UX
 * state to 2. Any other kind applies the owner's current isMinimalMode flag to the minimal
 * controls, the time bar's bottom margin and scrubber, and each shown button.
 */
package app.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.fsttaf.viq.R;

/**
 * Reads the owner's state when run, not when created, so it applies whatever isMinimalMode holds
 * at that moment.
 */
public final class ControlsRunnable implements Runnable {
    public final int kind;
    public final ControlsLayoutManager owner;

    public ControlsRunnable(ControlsLayoutManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                owner.hideController();
                break;

            case 1:
                owner.hideProgressBarAnimator.start();
                break;

            case 2:
                owner.setUxState(2);
                break;

            default:
                if (owner.minimalControls != null) {
                    // INVISIBLE keeps the minimal controls' space in the layout, unlike GONE.
                    owner.minimalControls.setVisibility(owner.isMinimalMode ? View.VISIBLE : View.INVISIBLE);
                }
                if (owner.timeBar != null) {
                    int progressBottomMargin =
                        owner
                            .controlView
                            .getResources()
                            .getDimensionPixelSize(
                                R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams lp =
                        (ViewGroup.MarginLayoutParams) owner.timeBar.getLayoutParams();
                    if (lp != null) {
                        // Minimal mode drops the bottom margin to 0 so the time bar sits at the
                        // edge. Otherwise the margin comes from a dimension resource.
                        lp.bottomMargin = owner.isMinimalMode ? 0 : progressBottomMargin;
                        owner.timeBar.setLayoutParams(lp);
                    }
                    if (owner.timeBar instanceof DefaultTimeBar) {
                        DefaultTimeBar timeBar = (DefaultTimeBar) owner.timeBar;
                        // Minimal mode always hides the scrubber with argument true. UX state 1
                        // hides it with false, state 3 leaves it as it is, and any other state
                        // shows it.
                        if (owner.isMinimalMode) {
                            timeBar.hideScrubber(true);
                        } else if (owner.uxState == 1) {
                            timeBar.hideScrubber(false);
                        } else if (owner.uxState != 3) {
                            timeBar.showScrubber();
                        }
                    }
                }

                // Outside minimal mode every button is made visible again.
                for (View view : owner.shownButtons) {
                    // In minimal mode only the buttons the owner marks for hiding become
                    // INVISIBLE, and all others stay VISIBLE.
                    boolean shouldBeHidden = owner.isMinimalMode && owner.shouldHideInMinimalMode(view);
                    view.setVisibility(shouldBeHidden ? View.INVISIBLE : View.VISIBLE);
                }
                break;
        }
    }
}
