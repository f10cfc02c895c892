/*
 * Sets the button's elevation and Z translation. On API 21 exactly, k writes them directly from
 * r's enabled, pressed, focused and hovered state. On other versions, l installs a
 * StateListAnimator with one animator per state set and stores it in elevationAnimator. l rebuilds
 * only while r's current animator is that stored instance, which starts as null. Padding comes
 * from f, which shares its test with q.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;
import java.util.List;

public final class ElevationFabImpl extends d_2 {

    /**
     * The last animator this class gave r. l compares against it, so an animator that r got
     * elsewhere is not replaced.
     */
    public StateListAnimator elevationAnimator;

    public ElevationFabImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public void i() {}

    @Override
    public boolean q() {
        // True when compat padding is on, or when b is set and sizeDimension() is negative; f uses
        // the same split.
        return r.getUseCompatPadding() || (b && sizeDimension() < 0);
    }

    @Override
    public void p() {}

    @Override
    public void k(int[] stateSet) {
        // Only API 21 is handled here. When enabled, elevation is d and translationZ is f when
        // pressed, e when focused or hovered, else 0. When disabled, both are 0.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (r.isEnabled()) {
                r.setElevation(d);
                if (r.isPressed()) {
                    r.setTranslationZ(f);
                } else if (r.isFocused() || r.isHovered()) {
                    r.setTranslationZ(e);
                } else {
                    r.setTranslationZ(0);
                }
            } else {
                r.setElevation(0);
                r.setTranslationZ(0);
            }
        }
    }

    @Override
    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // On API 21 it only refreshes r's drawable state; elsewhere it may rebuild the animator.
        // Either way, t() runs afterwards when q() holds.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            r.refreshDrawableState();
        } else {

            if (r.getStateListAnimator() == elevationAnimator) {
                StateListAnimator stateListAnimator = new StateListAnimator();
                // The pressed tuple D gets pressedTranslationZ, and E, F and G all get
                // hoveredFocusedTranslationZ.
                stateListAnimator.addState(
                        D,
                        createElevationAnimator(elevation, pressedTranslationZ));
                stateListAnimator.addState(
                        E,
                        createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                stateListAnimator.addState(
                        F,
                        createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                stateListAnimator.addState(
                        G,
                        createElevationAnimator(elevation, hoveredFocusedTranslationZ));

                // This branch excludes API 21, so the extra step runs only on 22 through 24 (N).
                // Elevation jumps at once, translationZ animates to its current value for 100 ms,
                // then it falls to 0 over 100 ms.
                AnimatorSet set = new AnimatorSet();
                List<Animator> animators = new ArrayList<>();
                animators.add(
                        ObjectAnimator.ofFloat(r, "elevation", elevation)
                                .setDuration(0));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    animators.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z,
                                    r.getTranslationZ())
                            .setDuration(100));
                }

                animators.add(
                        ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, 0)
                                .setDuration(100));
                set.playSequentially(animators.toArray(new Animator[0]));
                set.setInterpolator(y);
                stateListAnimator.addState(H, set);
                // I, added last, sets both elevation and translationZ to 0. StateListAnimator uses
                // the first state set that matches, so the order of addState calls matters.
                stateListAnimator.addState(I, createElevationAnimator(0, 0));

                elevationAnimator = stateListAnimator;
                r.setStateListAnimator(stateListAnimator);
            }
        }


        if (q()) {
            t();
        }
    }

    @Override
    public void j() {
        // Always delegates to t().
        t();
    }

    @Override
    public void s() {}

    @Override
    public float e() {
        // Reads the value from r each time rather than caching it.
        return r.getElevation();
    }

    @Override
    public void f(Rect rect) {
        // There are three cases. Compat padding takes the parent's inset. If b is false or
        // sizeDimension() is not negative, the inset is zero. Otherwise half the negated size goes
        // on every side; for example, sizeDimension() of -13 gives 6 through integer division.
        if (r.getUseCompatPadding()) {
            super.f(rect);
        } else if (!b || sizeDimension() >= 0) {
            rect.set(0, 0, 0, 0);
        } else {
            int padding =
                    (0 - sizeDimension()) / 2;
            rect.set(padding, padding, padding, padding);
        }
    }

    public Animator createElevationAnimator(float elevation, float translationZ) {
        // An instant elevation change plays together with a 100 ms translationZ animation, both
        // using interpolator y.
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(0))
                .with(
                        ObjectAnimator.ofFloat(
                                        r, View.TRANSLATION_Z, translationZ)
                                .setDuration(100));
        set.setInterpolator(y);
        return set;
    }
}
