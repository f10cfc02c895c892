/*
 * Base for a floating action button helper. It keeps the button and its shadow delegate, a few
 * elevation floats, and hooks that the base leaves empty or constant for subclasses to override.
 * The static arrays are ready-made view state sets, ordered from pressed down to the empty set.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * Leftover base of the app.fab copy (material's package-private FloatingActionButtonImpl): the view,
 * its shadow delegate, the elevation values and state sets, and the hooks the copy overrides.
 */
public abstract class d_2 {
    public static final TimeInterpolator y = new LinearInterpolator();
    public static final int[] D = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] E = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] F = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] G = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] H = {android.R.attr.state_enabled};
    /**
     * An empty state set matches any state, so as the last entry of a state list it acts as the
     * fallback.
     */
    public static final int[] I = {};

    public final FloatingActionButton r;
    public final ShadowViewDelegate s;
    public boolean b;
    public float d;
    public float e;
    public float f;
    public float k;

    public d_2(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        this.r = view;
        this.s = shadowViewDelegate;
    }

    /** The button's size in pixels (FloatingActionButton.getSizeDimension). */
    public int sizeDimension() {
        return r.getSizeDimension();
    }

    public void i() {}

    public boolean q() {
        return false;
    }

    public void p() {}

    public void k(int[] stateSet) {}

    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {}

    public void j() {}

    public void s() {}

    /**
     * Returns field d as stored; nothing in this base class assigns it.
     */
    public float e() {
        return d;
    }

    public void f(Rect rect) {
        rect.set(0, 0, 0, 0);
    }

    /** Re-reads the padding from f(Rect). */
    public void t() {
        // The rectangle is new on each call and is dropped after f returns. The base f only zeroes
        // it, so padding can change only through an override of f.
        f(new Rect());
    }
}
