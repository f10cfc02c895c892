/*
 * Holds a button, a checkable image button and an int, and its methods have trivial bodies: E0
 * always returns null, while K0 and I0 do nothing. Selector only declares h, with no
 * implementation here.
 */
package com.google.android.material.datepicker;

import android.widget.Button;

import com.google.android.material.internal.CheckableImageButton;

/** Leftover of a material copy: MaterialDatePicker with the private parts its header toggle click touches. */
public class r_2 {
    /** confirmButton. */
    public Button a1;
    /** headerToggleButton. */
    public CheckableImageButton Y0;
    /** inputMode. */
    public int N0;

    /** getDateSelector(). */
    public Selector E0() {
        // Callers get null, so they must check the result before calling h on it.
        return null;
    }

    /** updateToggleContentDescription(button). */
    public void K0(CheckableImageButton button) {
    }

    /** startPickerFragment(). */
    public void I0() {
    }

    /** DateSelector. */
    public interface Selector {
        /** isSelectionComplete(). */
        boolean h();
    }
}
