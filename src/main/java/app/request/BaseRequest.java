/*
 * Holds the shared state of an HTTP request and drives it: the constructor adds Accept-Language
 * and User-Agent headers that are computed once and kept in static HttpHeaders fields, and
 * startRequest picks a cache policy from cacheMode, fills in the cache key and any cached entry,
 * then hands off to the policy. Subclasses supply the body and the okhttp Request, which buildCall
 * wraps for upload progress and turns into a Call on a lazily fetched client. addHeader and
 * addParams return the request cast to R for chaining.
 */
package app.request;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Locale;
import java.util.Objects;

import cache.CacheStore;

import http.HttpManager;

import model.HttpHeaders;
import model.HttpParams;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import policy.BasePolicy;
import policy.DefaultCachePolicy;
import policy.FirstCacheRequestPolicy;
import policy.NoCachePolicy;
import policy.NoneCacheRequestPolicy;
import policy.RequestFailedCachePolicy;

import support.EnumUtil;

import util.UrlUtils;

public abstract class BaseRequest<T, R extends BaseRequest> implements Serializable {
    public String baseUrl;
    public int retryCount;
    public int cacheMode;
    public String cacheKey;
    public HttpParams params = new HttpParams();
    public HttpHeaders headers = new HttpHeaders();

    /**
     * These fields are transient, so they are not serialized and come back null after
     * deserialization; buildCall fetches the client again in that case.
     */
    public transient RequestCallback callback;
    public transient RequestCallback extraCallback;
    public transient OkHttpClient client;

    public String url;
    public transient Request request;
    public transient Object tag;

    public BaseRequest(String url) {
        this.baseUrl = url;
        this.url = url;
        HttpManager okGo = HttpManager.Holder.instance;
        String acceptLanguage;
        // Built only when the static value is empty, so the first request fixes it for all later
        // ones; locale en_US gives "en-US,en;q=0.8", and a locale without a country gives just
        // "en".
        if (TextUtils.isEmpty(HttpHeaders.acceptLanguage)) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            String country = locale.getCountry();
            StringBuilder builder = new StringBuilder(language);
            if (!TextUtils.isEmpty(country)) {
                builder.append('-');
                builder.append(country);
                builder.append(',');
                builder.append(language);
                builder.append(";q=0.8");
            }
            acceptLanguage = builder.toString();
            HttpHeaders.acceptLanguage = acceptLanguage;
        } else {
            acceptLanguage = HttpHeaders.acceptLanguage;
        }
        if (!TextUtils.isEmpty(acceptLanguage)) {
            addHeader("Accept-Language", acceptLanguage);
        }
        String userAgent;
        if (!TextUtils.isEmpty(HttpHeaders.userAgent)) {
            userAgent = HttpHeaders.userAgent;
        } else {
            String format = null;
            // Objects.requireNonNull(null, ...) throws, so this try never completes, and the user
            // agent is always built in the catch block with format still null.
            try {
                Integer id = (Integer) Class.forName("com.android.internal.R$string")
                        .getDeclaredField("web_user_agent").get(null);
                Objects.requireNonNull(null, "please call OkGo.getInstance().init() first in application!");
                throw null;
            } catch (Exception e) {
                if (TextUtils.isEmpty(format)) {
                    format = "okhttp-okgo/example";
                }
                Locale locale = Locale.getDefault();
                StringBuffer buffer = new StringBuffer();
                String release = Build.VERSION.RELEASE;
                // An empty release string is replaced by "1.0"; the buffer then reads like "11;
                // en-us; Model Build/ID", with the model only on REL builds and the build part
                // only when Build.ID is non-empty.
                buffer.append(release.length() <= 0 ? "1.0" : release);
                buffer.append("; ");
                String language = locale.getLanguage();
                if (language != null) {
                    buffer.append(language.toLowerCase(locale));
                    String country = locale.getCountry();
                    if (!TextUtils.isEmpty(country)) {
                        buffer.append("-");
                        buffer.append(country.toLowerCase(locale));
                    }
                } else {
                    buffer.append("en");
                }
                if ("REL".equals(Build.VERSION.CODENAME)) {
                    String model = Build.MODEL;
                    if (model.length() > 0) {
                        buffer.append("; ");
                        buffer.append(model);
                    }
                }
                String buildId = Build.ID;
                if (buildId.length() > 0) {
                    buffer.append(" Build/");
                    buffer.append(buildId);
                }
                // The fallback format has no specifiers, so the buffer and "Mobile " are ignored
                // and the result is the format text itself; it is cached statically like
                // Accept-Language.
                userAgent = String.format(format, buffer, "Mobile ");
                HttpHeaders.userAgent = userAgent;
            }
        }
        if (!TextUtils.isEmpty(userAgent)) {
            addHeader("User-Agent", userAgent);
        }
        // Retry count and cache mode are copied from the HttpManager singleton, so later changes
        // there do not reach requests already built.
        retryCount = okGo.retryCount;
        cacheMode = okGo.cacheMode;
    }

    public final void startRequest(RequestCallback callback) {
        this.callback = callback;

        // 根据缓存模式选择请求策略
        BasePolicy policy;
        // The ordinal returned by EnumUtil selects one of five policies; any other value leaves
        // policy null, and the requireNonNull below then throws.
        switch (EnumUtil.ordinal(cacheMode)) {
            case 0:
                policy = new DefaultCachePolicy<>(this);
                break;
            case 1:
                policy = new NoCachePolicy<>(this);
                break;
            case 2:
                policy = new RequestFailedCachePolicy<>(this);
                break;
            case 3:
                policy = new NoneCacheRequestPolicy<>(this);
                break;
            case 4:
                policy = new FirstCacheRequestPolicy<>(this);
                break;
            default:
                policy = null;
                break;
        }
        Objects.requireNonNull(policy, "policy == null");

        BaseRequest policyRequest = policy.request;
        // Without an explicit key, the cache key is the base URL with the URL parameters applied,
        // so requests to the same URL with the same params share an entry.
        if (policyRequest.cacheKey == null) {
            String key = UrlUtils.createUrlFromParams(policyRequest.baseUrl, policyRequest.params.urlParamsMap);
            Objects.requireNonNull(key, "cacheKey == null");
            policyRequest.cacheKey = key;
        }
        // This check runs after the policy was chosen, so mode 0 still gets DefaultCachePolicy but
        // is switched to 2 and therefore skips the cache read below.
        if (policyRequest.cacheMode == 0) policyRequest.cacheMode = 2;
        // 其他缓存模式先读取缓存
        if (policyRequest.cacheMode != 2) {
            policy.cached = CacheStore.get(policyRequest.cacheKey);
        }
        policy.requestAsync(callback);
    }

    /** Sends the request; the same call as startRequest. */
    public final void execute(RequestCallback callback) {
        startRequest(callback);
    }

    public final Call buildCall() {
        //构建请求体，返回Request
        RequestBody requestBody = buildRequestBody();
        if (requestBody != null) {
            //通过Request构建请求方法
            ProgressRequestBody<T> body = new ProgressRequestBody<>(requestBody, callback);
            body.listener = null;
            request = buildRequest(body);
        } else {
            request = buildRequest(null);
        }
        //构建请求
        if (client == null) client = HttpManager.Holder.instance.getOkHttpClient();
        return client.newCall(request);
    }

    public abstract RequestBody buildRequestBody();

    public abstract Request buildRequest(RequestBody requestBody);

    /**
     * Null values are skipped; a second put with the same name replaces the earlier value.
     */
    public final R addHeader(String name, String value) {
        if (value != null) {
            headers.headersMap.put(name, value);
        }
        return (R) this;
    }

    /**
     * Empty or null maps are skipped; entries whose keys already exist overwrite the current ones.
     */
    public final R addParams(HttpParams p) {
        AbstractMap urlParams = p.urlParamsMap;
        if (urlParams != null && !urlParams.isEmpty()) {
            params.urlParamsMap.putAll(p.urlParamsMap);
        }
        AbstractMap extraParams = p.extraParamsMap;
        if (extraParams != null && !extraParams.isEmpty()) {
            params.extraParamsMap.putAll(p.extraParamsMap);
        }
        return (R) this;
    }
}
