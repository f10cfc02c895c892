package com.google.android.material.timepicker;

/** Leftover of a material copy: RadialViewGroup (package-private) with the runnable ActionRunnable case 15 calls. */
public class c_2 {
    /** updateLayoutParams(). */
    public void j() {
    }
}
