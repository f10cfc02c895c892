/*
 * Logs TBS download and install events under the "w" tag. After install code 200, it re-runs X5
 * environment initialisation on the application instance, passing the pre-init callback that was
 * stored at construction.
 */
package app.util;

import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import logging.Logger;

public final class X5InstallListener implements TbsListener {
    public final QbSdk.PreInitCallback initCallback;

    @Override
    public void onInstallFinish(int i) {
        Logger.tag("w").log("onInstallFinish:" + i);
        // Only install code 200 re-runs initX5Environment with the stored callback. Every other
        // code is only logged.
        if (i == 200) {
            QbSdk.initX5Environment(App.instance, initCallback);
        }
    }

    public X5InstallListener(QbSdk.PreInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * Download events are only logged and start no install or init step.
     */
    @Override
    public void onDownloadFinish(int i) {
        Logger.tag("w").log("onDownloadFinish:" + i);
    }

    @Override
    public void onDownloadProgress(int i) {
        Logger.tag("w").log("onDownloadProgress:" + i);
    }
}
