/*
 * Sends login, card activation and order requests to the backend at the adm_url preference, each
 * carrying the appid and this device's id. post builds the request or, when adm_url is unset,
 * reports a fixed error to the callback and returns null, which every caller checks before adding
 * parameters. Answers go through Relay, which deciphers the body with PayloadDecoder before the
 * caller's Callback sees it; login's Relay also stores a successful user in UserSession.
 */
package app.preplay;

import android.provider.Settings;
import android.text.TextUtils;

import app.callback.Callback;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import java.util.UUID;

import app.http.RequestBuilder;
import app.net.callback.HttpCallback;
import app.net.response.HttpResponse;
import app.request.BaseRequest;
import crypto.PayloadDecoder;
import prefs.AppPreferences;

/**
 * The account calls to the backend (base URL: preference adm_url): login with "account|password",
 * card activation, and orders of a VIP package. Each answer reaches the callback on the main
 * thread, deciphered (success), or the failure message (error).
 */
public final class AccountClient {

    /** Signs in with "account|password"; a code-1 answer becomes the session's user. */
    public void login(String credentials, Callback callback) {
        BaseRequest<String, ?> request = post("/api/user/login", callback);
        if (request == null) return;
        // Account and password travel together in the single login parameter, in the
        // account|password form given by the caller.
        request.params.put("login", credentials, new boolean[0]);
        request.params.put("device_id", deviceId(), new boolean[0]);
        request.execute(new Relay(callback, true));
    }

    /** Redeems an activation card for this device's user; the answer carries code and msg. */
    public void activateCard(String card, Callback callback) {
        BaseRequest<String, ?> request = post("/api/card/activate", callback);
        if (request == null) return;
        request.params.put("card", card, new boolean[0]);
        request.params.put("device_id", deviceId(), new boolean[0]);
        request.execute(new Relay(callback, false));
    }

    /** Orders package packageId, paid by payType ("wechat", "alipay" or "balance"). */
    public void createOrder(int packageId, String payType, Callback callback) {
        BaseRequest<String, ?> request = post("/api/order/create", callback);
        if (request == null) return;
        request.params.put("package_id", String.valueOf(packageId), new boolean[0]);
        request.params.put("pay_type", payType, new boolean[0]);
        request.params.put("device_id", deviceId(), new boolean[0]);
        request.execute(new Relay(callback, false));
    }

    private static BaseRequest<String, ?> post(String path, Callback callback) {
        String url = url(path);
        if (url == null) {
            if (callback != null) callback.error("未配置服务器地址");
            return null;
        }
        RequestBuilder<String> request = new RequestBuilder<>(url);
        // Every request carries the appid; the path's own parameters are added by the caller.
        request.params.put("appid", PreplayUtils.getApiBase(), new boolean[0]);
        return request;
    }

    /** adm_url + path, or null while adm_url is unset. */
    public static String url(String path) {
        String base = AppPreferences.getString("adm_url", "");
        if (TextUtils.isEmpty(base)) return null;
        // Drops one trailing slash so the path's leading slash isn't doubled: "base/" plus
        // "/api/x" gives "base/api/x".
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + path;
    }

    /** This device's id: ANDROID_ID, or a random id kept in the preference device_id. */
    public static String deviceId() {
        // A stored id wins, so the device keeps one id across runs.
        String id = AppPreferences.getString("device_id", "");
        if (!TextUtils.isEmpty(id)) return id;
        try {
            id = Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            id = null;
        }
        // The fallback is the first 16 hex digits of a random UUID with its dashes removed.
        if (TextUtils.isEmpty(id)) id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        // Saved even when it came from ANDROID_ID, so later calls skip the lookup.
        AppPreferences.put("device_id", id);
        return id;
    }

    /**
     * Hands a backend answer, deciphered, to a Callback (success), or the failure message (error).
     * With keepUser a code-1 user answer becomes the session's user first.
     */
    public static final class Relay extends HttpCallback {
        public final Callback target;
        public final boolean keepUser;

        public Relay(Callback target, boolean keepUser) {
            this.target = target;
            this.keepUser = keepUser;
        }

        @Override
        public void onSuccess(HttpResponse<String> response) {
            // Deciphered once, so the user check and the target see the same plain text.
            String body = PayloadDecoder.open(response.body);
            if (keepUser) {
                AdmUser user = AdmUser.objectFromData(body);
                // Only a code-1 answer with data replaces the session user; a failed login leaves
                // the previous user in place.
                if (user != null && user.getCode() == 1 && user.getData() != null) UserSession.setUser(user);
            }
            // success gets the body whatever its code, so targets must check the code themselves.
            if (target != null) target.success(body);
        }

        @Override
        public void onError(HttpResponse<String> response) {
            Throwable e = response.exception;
            // Falls back to a fixed network-error message when there is no exception or it has no
            // message; a null target is ignored.
            if (target != null) target.error(e == null || e.getMessage() == null ? "网络错误" : e.getMessage());
        }
    }
}
