/*
 * Requests the VIP package list with the appid, deciphers it through AccountClient.Relay, and
 * hands the caller the raw JSON only when it holds a usable list.
 */
package app.preplay;

import app.callback.Callback;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;

import app.http.HttpGet;

/**
 * Loads the VIP package list (GET adm_url/api/package/list): callback.success(String) gets the
 * deciphered AdmGroup JSON, or null when the list is empty or refused; a failure goes to
 * callback.error(String).
 */
public final class PreplayLoader {

    public void load(Callback callback) {
        String url = AccountClient.url("/api/package/list");
        // Without adm_url no request is made; unlike AccountClient.post, callback is used without
        // a null check, so it must not be null.
        if (url == null) {
            callback.error("未配置服务器地址");
            return;
        }
        HttpGet<String> request = new HttpGet<>(url);
        request.params.put("appid", PreplayUtils.getApiBase(), new boolean[0]);
        request.execute(new AccountClient.Relay(new Callback() {
            @Override
            public void success(String result) {
                AdmGroup group = AdmGroup.objectFromData(result);
                // Empty covers an unparsable answer, a code other than 1 and a missing or empty
                // data list; all of these give success(null), not error.
                boolean empty = group == null || group.getCode() != 1 || group.getData() == null || group.getData().isEmpty();
                callback.success(empty ? null : result);
            }

            @Override
            public void error(String message) {
                callback.error(message);
            }
        }, false));
    }
}
