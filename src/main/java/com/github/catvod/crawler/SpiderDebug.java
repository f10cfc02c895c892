/*
 * Writes spider messages and exceptions to the debug log under one tag.
 */
package com.github.catvod.crawler;

import android.util.Log;

/** Spider logging. */
public class SpiderDebug {

    private static final String TAG = "SpiderDebug";

    public static void log(String message) {
        // String.valueOf turns a null message into the text null instead of failing.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable e) {
        Log.d(TAG, String.valueOf(e.getMessage()), e);
    }
}
