// Stand-in for Tencent TBS (X5 WebView kernel) com.tencent.smtt.sdk.TbsListener, not served.
package com.tencent.smtt.sdk;

/**
 * Stand-in: the kernel download and install callbacks.
 */
public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
