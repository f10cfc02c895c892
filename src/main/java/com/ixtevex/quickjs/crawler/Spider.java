/*
 * Runs a site script in QuickJS and answers the spider methods by calling the script's functions.
 * init must run first: it downloads the script from api, gives it req and console.log, evaluates
 * it, keeps the __JS_SPIDER__ object and calls its init. Every content method goes through call,
 * which is synchronized like init, so the script handles one call at a time. destroy releases the
 * context.
 */
package com.ixtevex.quickjs.crawler;

import android.content.Context;

import com.github.catvod.crawler.SpiderDebug;
import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.HttpHelper;
import okhttp3.Response;

/**
 * The JavaScript spider of a type 3 site whose config api is a script URL (".js"). The script sets the
 * global __JS_SPIDER__ to an object with the functions init(ext), home(filter), homeVod(),
 * category(tid, pg, filter, extend), detail(id), search(wd, quick, pg), play(flag, id, flags) and
 * proxy(params), each answering the spider JSON (a string or an object). The host gives the script
 * req(url, {headers}) -> {content, code} and console.log.
 */
public class Spider extends com.github.catvod.crawler.Spider {

    /**
     * The script URL; it is also passed to evaluate as the script's file name.
     */
    public final String api;
    public QuickJSContext ctx;
    public JSObject jsObject;

    public Spider(String api) {
        this.api = api;
    }

    @Override
    public synchronized void init(Context context, String extend) throws Exception {
        String script;
        try (Response response = HttpHelper.newCall(api).execute()) {
            // A missing body is treated as an empty script instead of an error.
            script = response.body() == null ? "" : response.body().string();
        }
        ctx = QuickJSContext.create();
        JSObject global = ctx.getGlobalObject();
        // req takes a URL and an optional options object, and the host call blocks until the HTTP
        // reply arrives.
        global.setProperty("req", args -> request((String) args[0], args.length > 1 ? args[1] : null));
        JSObject console = ctx.createNewJSObject();
        console.setProperty("log", args -> {
            // Only the first argument is logged; with no arguments an empty line is logged.
            SpiderDebug.log(args.length > 0 ? String.valueOf(args[0]) : "");
            return null;
        });
        global.setProperty("console", console);
        ctx.evaluate(script, api);
        jsObject = global.getJSObject("__JS_SPIDER__");
        // A null ext is passed as "", so the script's init always gets a string.
        call("init", extend == null ? "" : extend);
    }

    private JSObject request(String url, Object options) {
        JSObject result = ctx.createNewJSObject();
        Map<String, String> headers = new HashMap<>();
        // Headers are read by stringifying the JS object and parsing it again as JSON; optString
        // turns a value that isn't a string into its text, and an exception stops the reading but
        // keeps the headers gathered so far.
        if (options instanceof JSObject) {
            JSObject header = ((JSObject) options).getJSObject("headers");
            if (header != null) {
                org.json.JSONObject json;
                try {
                    json = new org.json.JSONObject(header.stringify());
                    for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                        String key = it.next();
                        headers.put(key, json.optString(key));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        try (Response response = HttpHelper.newCall(url, headers).execute()) {
            result.setProperty("code", response.code());
            result.setProperty("content", response.body() == null ? "" : response.body().string());
        } catch (Exception e) {
            SpiderDebug.log(e);
            result.setProperty("code", 0);
            result.setProperty("content", "");
        }
        return result;
    }

    /** Calls the script's function; an object result is given as its JSON, a missing function as "". */
    private synchronized String call(String name, Object... args) {
        if (jsObject == null) return "";
        JSFunction function = jsObject.getJSFunction(name);
        if (function == null) return "";
        // A result that is neither null nor a JS object, such as a number, becomes its toString
        // text; for example, 42 gives "42".
        Object result = function.call(args);
        if (result == null) return "";
        return result instanceof JSObject ? ((JSObject) result).stringify() : result.toString();
    }

    private JSObject toObject(Map<String, String> map) {
        // A null map gives an empty object, so the script's extend argument is always an object.
        JSObject object = ctx.createNewJSObject();
        if (map != null) for (Map.Entry<String, String> entry : map.entrySet()) object.setProperty(entry.getKey(), entry.getValue());
        return object;
    }

    @Override
    public String homeContent(boolean filter) {
        return call("home", filter);
    }

    @Override
    public String homeVideoContent() {
        return call("homeVod");
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        return call("category", tid, pg, filter, toObject(extend));
    }

    @Override
    public String detailContent(List<String> ids) {
        // Only the first id is sent, and an empty list sends "".
        return call("detail", ids.isEmpty() ? "" : ids.get(0));
    }

    @Override
    public String searchContent(String key, boolean quick) {
        // The two-argument search asks for page "1".
        return call("search", key, quick, "1");
    }

    @Override
    public String searchContent(String key, boolean quick, String pg) {
        return call("search", key, quick, pg);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        return call("play", flag, id, vipFlags);
    }

    @Override
    public void destroy() {
        // Before init there is no context, so destroy does nothing.
        if (ctx != null) ctx.destroy();
    }
}
