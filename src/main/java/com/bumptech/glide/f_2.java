package com.bumptech.glide;

import android.view.View;

/**
 * The app's own asynchronous callback (success without or with a payload, failure with a message),
 * with the static view and text helpers that the app keeps beside it.
 */
public class f_2 {

    public void Q() {
    }

    public void R(String result) {
    }

    public void t(String message) {
    }

    /** Finds the child view with the given id under root, or null. */
    public static View u(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }
}
