/*
 * Response handler that ignores both success and failure, used where the result of a request is
 * not needed, such as the play count report.
 */
package app.callback;

import app.net.callback.HttpCallback;
import app.net.response.HttpResponse;

public final class EmptyResponseCallback extends HttpCallback {

    @Override
    public void onSuccess(HttpResponse<String> response) {
        // 成功时不记录日志，静默处理
    }

    @Override
    public void onError(HttpResponse<String> response) {
        // 失败时不记录日志，静默处理
    }
}
