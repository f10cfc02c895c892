/*
 * Builds the user-info GET from AccountClient's server address, the device id and PreplayUtils'
 * api base. The result is then handed to an AccountClient.Relay, which reports to the callback.
 */
package preplay;

import app.callback.Callback;

import app.http.HttpGet;
import app.preplay.AccountClient;
import app.preplay.PreplayUtils;

/**
 * Loads this device's backend user (GET adm_url/api/user/info): the deciphered AdmUser answer
 * reaches callback.success(String) on the main thread, a failure callback.error(String).
 */
public final class DeviceLoader {

    public void load(Callback callback) {
        String url = AccountClient.url("/api/user/info");
        // With no server configured, the error is reported at once on the calling thread and no
        // request is made.
        if (url == null) {
            callback.error("未配置服务器地址");
            return;
        }
        HttpGet<String> request = new HttpGet<>(url);
        request.params.put("device_id", AccountClient.deviceId(), new boolean[0]);
        request.params.put("appid", PreplayUtils.getApiBase(), new boolean[0]);
        request.execute(new AccountClient.Relay(callback, false));
    }
}
