// Stand-in for Tencent TBS (X5 WebView kernel) com.tencent.smtt.sdk.QbSdk, not served: no X5 kernel is ever present.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in: the X5 kernel never loads, so init reports a finished core and no X5 view; a local
 * kernel "install" reports code 200 to the listener.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    private static TbsListener listener;

    public static void setTbsListener(TbsListener tbsListener) {
        listener = tbsListener;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Runs both callbacks at once on the caller's thread and always reports no X5 view; the
        // real SDK initialises in the background.
        if (callback == null) return;
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public static void installLocalTbsCore(Context context, String path) {
        if (listener != null) listener.onInstallFinish(200);
    }
}
