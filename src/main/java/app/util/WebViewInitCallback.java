/*
 * QbSdk pre-init callback that shows the x5webview_enabled toast only when view initialization
 * reports true.
 */
package app.util;

import com.fsttaf.viq.R;
import com.tencent.smtt.sdk.QbSdk;

public final class WebViewInitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean b) {
        if (b) UiMessages.showToastResource(R.string.x5webview_enabled);
    }
}
