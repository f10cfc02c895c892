/*
 * Loads the backend app config in up to three tries and, on the first good answer, stores it: data
 * for getData, the home entries in HomeConfigRepository and the custom config as the custom_config
 * preference. load(Callback) keeps one pending callback and starts attempt 0; each attempt
 * deciphers the answer through AccountClient.Relay and parses it with Gson. finish hands the
 * outcome to that callback once.
 */
package app.preplay;

import app.callback.Callback;
import com.google.gson.Gson;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;

import app.dispatch.IndexedRunnable;
import app.http.HttpGet;
import prefs.AppPreferences;

/**
 * The backend's app config (GET adm_url/api/app/config): the site config (service QQ), the grid
 * home entries (HomeConfigRepository) and the custom config (kept as the JSON preference
 * custom_config: notice, dmsoapi, ...). A failed load is tried again 2 s later, up to 3 tries.
 */
public final class SiteConfigManager {
    private static final SiteConfigManager instance = new SiteConfigManager();
    private static final int MAX_TRIES = 3;

    /**
     * Volatile so a reader of getData sees the latest object set by apply.
     */
    private volatile Adm.DataBean data = new Adm.DataBean();
    private Callback callback;

    public static SiteConfigManager getInstance() {
        return instance;
    }

    /** The loaded config; an empty one before the first load. */
    public Adm.DataBean getData() {
        return data;
    }

    /** Loads the config; callback (may be null) gets success() when it is in, error(message) when every try failed. */
    public void load(Callback callback) {
        // A second load before the first finishes replaces the callback, so only the newest caller
        // hears the outcome.
        this.callback = callback;
        load(0);
    }

    /** Try number attempt (from 0) of the load. */
    public void load(int attempt) {
        String url = AccountClient.url("/api/app/config");
        if (url == null) {
            // A missing adm_url fails at once, with no retry.
            finish(false, "未配置服务器地址");
            return;
        }
        HttpGet<String> request = new HttpGet<>(url);
        request.params.put("appid", PreplayUtils.getApiBase(), new boolean[0]);
        request.execute(new AccountClient.Relay(new Callback() {
            @Override
            public void success(String result) {
                Adm adm = null;
                try {
                    adm = new Gson().fromJson(result, Adm.class);
                } catch (Exception ignored) {
                    // handled as a failed try below
                }
                // A parse failure, a code other than 1 or missing data counts as a failed try,
                // using the answer's msg when it has one.
                if (adm != null && adm.getCode() == 1 && adm.getData() != null) {
                    apply(adm.getData());
                    finish(true, null);
                } else {
                    retry(attempt, adm == null || adm.getMsg() == null ? "配置获取失败" : adm.getMsg());
                }
            }

            @Override
            public void error(String message) {
                retry(attempt, message);
            }
        }, false));
    }

    private void apply(Adm.DataBean loaded) {
        data = loaded;
        HomeConfigRepository.setList(loaded.getHomeConfig());
        // custom_config is written only when present; an absent one leaves the stored value.
        if (loaded.getCustomConfig() != null) AppPreferences.put("custom_config", loaded.getCustomConfig().toString());
    }

    private void retry(int attempt, String message) {
        // Attempts 0 and 1 post an IndexedRunnable for this attempt 2000 ms later; attempt 2
        // reports the last message.
        if (attempt + 1 < MAX_TRIES) {
            App.postToMainThreadDelayed(new IndexedRunnable(this, attempt, 1), 2000L);
        } else {
            finish(false, message);
        }
    }

    private void finish(boolean success, String message) {
        // The callback is cleared before it is called, so it is told once even if finish runs
        // again.
        Callback done = callback;
        callback = null;
        if (done == null) return;
        if (success) done.success();
        else done.error(message);
    }
}
