package app.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.fsttaf.viq.R;

/**
 * Kinds 0-2 run one action each; any other kind applies the current isMinimalMode to the controls.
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
                ControlsLayoutManager controls2 = this.owner;
                if (controls2.minimalControls != null) {
                    // INVISIBLE rather than GONE, so the view keeps its space in the layout.
                    controls2.minimalControls.setVisibility(controls2.isMinimalMode ? View.VISIBLE : View.INVISIBLE);
                }
                if (controls2.timeBar != null) {
                    int progressBottomMargin =
                        controls2
                            .controlView
                            .getResources()
                            .getDimensionPixelSize(
                                R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams lp =
                        (ViewGroup.MarginLayoutParams) controls2.timeBar.getLayoutParams();
                    if (lp != null) {
                        // setLayoutParams is needed after the edit so the new margin takes effect.
                        lp.bottomMargin = controls2.isMinimalMode ? 0 : progressBottomMargin;
                        controls2.timeBar.setLayoutParams(lp);
                    }
                    if (controls2.timeBar instanceof DefaultTimeBar) {
                        DefaultTimeBar timeBar = (DefaultTimeBar) controls2.timeBar;
                        if (controls2.isMinimalMode) {
                            timeBar.hideScrubber(true);
                        } else if (controls2.uxState == 1) {
                            timeBar.hideScrubber(false);
                        } else if (controls2.uxState != 3) {
                            timeBar.showScrubber();
                        }
                    }
                }

                // The unchecked cast needs shownButtons to hold only Views; outside minimal mode
                // every button is made visible again.
                for (View view : controls2.shownButtons) {
                    boolean shouldBeHidden = controls2.isMinimalMode && controls2.shouldHideInMinimalMode(view);
                    view.setVisibility(shouldBeHidden ? View.INVISIBLE : View.VISIBLE);
                }
                break;
        }
    }
}
