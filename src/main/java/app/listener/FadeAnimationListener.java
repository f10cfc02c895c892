/*
 * Animation update listener for ControlsLayoutManager. Kind 0 forwards each animated value to the
 * owner's own progress handler. Every other kind uses the value directly as an alpha for the
 * background, centre controls and minimal controls, and skips any of them that is null.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * The animator attached to this listener must produce Float values, because both branches cast
 * getAnimatedValue to float.
 */
public final class FadeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ControlsLayoutManager owner;

    public FadeAnimationListener(ControlsLayoutManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                ControlsLayoutManager controls = owner;
                // A value that is not a Float throws ClassCastException here.
                float f = (Float) animation.getAnimatedValue();
                controls.applyAnimationProgress(f);
                break;

            default:

                // set alpha for faded views
                float alpha = (float) animation.getAnimatedValue();
                View background = owner.backgroundView;
                if (background != null) {
                    background.setAlpha(alpha);
                }
                View center = owner.centerControls;
                if (center != null) {
                    center.setAlpha(alpha);
                }
                View minimal = owner.minimalControls;
                if (minimal != null) {
                    minimal.setAlpha(alpha);
                }
                break;
        }
    }
}
