/*
 * refresh builds a request to the device endpoint carrying the device id and appid. It sends the
 * answer through AccountClient.Relay to an inner Callback, which forwards the result to the
 * caller's callback when one is given.
 */
package app.common;

import app.callback.Callback;

import app.http.RequestBuilder;
import app.preplay.AccountClient;
import app.preplay.PreplayUtils;
import app.util.UiMessages;

/**
 * Registers this device with the backend again (POST adm_url/api/user/device) and keeps the
 * device user it answers in the session.
 */
public final class AccountHelper {

    /**
     * callback (may be null) gets the deciphered answer or the failure; with showError a failure
     * is also shown as a toast.
     */
    public void refresh(Callback callback, boolean showError) {
        String url = AccountClient.url("/api/user/device");
        // With no server address configured no request is made and only the callback hears of it;
        // showError is not applied on this path.
        if (url == null) {
            if (callback != null) callback.error("未配置服务器地址");
            return;
        }
        RequestBuilder<String> request = new RequestBuilder<>(url);
        request.params.put("device_id", AccountClient.deviceId(), new boolean[0]);
        request.params.put("appid", PreplayUtils.getApiBase(), new boolean[0]);
        // The inner callback holds the null checks and the optional toast, so callers can pass a
        // null callback and still get the toast on failure.
        request.execute(new AccountClient.Relay(new Callback() {
            @Override
            public void success(String result) {
                if (callback != null) callback.success(result);
            }

            @Override
            public void error(String message) {
                if (showError) UiMessages.showToast(message);
                if (callback != null) callback.error(message);
            }
        }, true));
    }
}
