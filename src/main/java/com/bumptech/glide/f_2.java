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

    /** Normalises a typed config address: a local path becomes file://, a bare host gets http://. */
    public static String w(String value) {
        if (value == null || value.isEmpty() || value.contains("://")) return value == null ? "" : value;
        if (value.startsWith("/")) return "file://" + value;
        return "http://" + value;
    }

    /** The stored text value as a String (null stays null). */
    public static String x(Object value) {
        return value == null ? null : value.toString();
    }
}
