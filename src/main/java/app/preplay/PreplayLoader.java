package app.preplay;

import com.bumptech.glide.f_2;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;

import app.http.HttpGet;

/**
 * Loads the VIP package list (GET adm_url/api/package/list): callback.R gets the deciphered
 * AdmGroup JSON, or null when the list is empty or refused; a failure goes to callback.t.
 */
public final class PreplayLoader {

    public void load(f_2 callback) {
        String url = AccountClient.url("/api/package/list");
        if (url == null) {
            callback.t("未配置服务器地址");
            return;
        }
        HttpGet<String> request = new HttpGet<>(url);
        request.params.put("appid", PreplayUtils.getApiBase(), new boolean[0]);
        request.execute(new AccountClient.Relay(new f_2() {
            @Override
            public void R(String result) {
                AdmGroup group = AdmGroup.objectFromData(result);
                boolean empty = group == null || group.getCode() != 1 || group.getData() == null || group.getData().isEmpty();
                callback.R(empty ? null : result);
            }

            @Override
            public void t(String message) {
                callback.t(message);
            }
        }, false));
    }
}
