/*
 * Logs a failed ranking upload with the exception message, or a fixed fallback text when the
 * response carries no exception; success is ignored.
 */
package app.callback;

import android.util.Log;

import app.net.callback.HttpCallback;
import app.net.response.HttpResponse;

public final class RankingUploadCallback extends HttpCallback {

    @Override
    public void onError(HttpResponse<String> response) {
        Throwable error = response.exception;
        String msg = error != null ? error.getMessage() : "未知错误";
        Log.e("VideoActivity", "排行榜数据提交失败: " + msg);
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        // 成功时不记录日志，静默处理
    }
}
