/*
 * Runs one NanoHTTPD server and tracks the resumed activity in current through lifecycle callbacks
 * registered on the App instance. A request enters Httpd.serve, which parses POST bodies, keeps
 * the first value of each parameter and branches on the path. /file/ streams from external
 * storage, /danmu goes to danmu, /action and /push go to push, which opens VideoActivity over
 * current, and the root renders Pages.page. port changes only on a successful bind, so read it
 * after start.
 */
package server;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.ServerEvent;
import app.util.LinkParser;
import app.util.UrlUtil;
import app.util.AppUtils;
import fi.iki.elonen.NanoHTTPD;

/**
 * The app's own HTTP server on the local network: a phone opens its page to push a link (played at
 * once) or a danmaku URL (handed to the danmaku dialog as a {@link ServerEvent}); /file/ serves the
 * external storage.
 */
public class Server {

    /** The port the server listens on (the first free one from 9978). */
    public static int port = 9978;

    /**
     * INSTANCE is created the first time Holder is used, which gives all callers one shared
     * Server.
     */
    public static final class Holder {
        public static final Server INSTANCE = new Server();
    }

    private Httpd httpd;
    private Activity current;
    /**
     * The Application that already has a Tracker registered, so repeated calls to start do not
     * register duplicates.
     */
    private Application tracked;

    /** Starts the server once; later calls do nothing while it runs. */
    public synchronized void start() {
        // This runs before the running check, so a new App instance is tracked even while the
        // server is up. current is reset so that no activity seen through the earlier tracking is
        // used.
        if (App.instance != null && tracked != App.instance) {
            App.instance.registerActivityLifecycleCallbacks(new Tracker());
            tracked = App.instance;
            current = null;
        }
        if (httpd != null) return;
        // Ports 9978 to 9998 are tried in order, and any port that fails to bind is skipped. If
        // all of them fail, httpd stays null and a later start searches again.
        for (int p = 9978; p < 9999; p++) {
            Httpd server = new Httpd(p);
            try {
                // The true argument makes NanoHTTPD's threads daemon threads, so the server does
                // not keep the process alive.
                server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                httpd = server;
                port = p;
                return;
            } catch (IOException ignored) {
            }
        }
    }

    public synchronized void stop() {
        if (httpd != null) httpd.stop();
        httpd = null;
    }

    /** http://ip:port, with 127.0.0.1 for local use and the LAN address otherwise. */
    public String getAddress(boolean local) {
        return "http://" + (local ? "127.0.0.1" : AppUtils.getLocalIpAddress()) + ":" + port;
    }

    /** The LAN address of the page opened on the given tab (0 link, 1 danmaku, 2 both). */
    public String getUrl(int tab) {
        return getAddress(false) + "/?tab=" + tab;
    }

    /** Plays a pushed link on the screen in front. */
    public void push(String text) {
        String url = UrlUtil.convert(LinkParser.parse(text));
        // current is read on the main thread at launch time, so if no activity is resumed by then,
        // the link is dropped.
        App.postToMainThread(() -> {
            if (current != null) VideoActivity.start(current, url, false);
        });
    }

    /** Hands a pushed danmaku URL to the danmaku dialog. */
    public void danmu(String url) {
        App.postToMainThread(() -> EventBus.getDefault().post(new ServerEvent(2, url, "danmu")));
    }

    private final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { current = activity; }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        /**
         * current is cleared only when the destroyed activity is still current, so a screen
         * resumed in the meantime is kept.
         */
        @Override public void onActivityDestroyed(Activity activity) { if (current == activity) current = null; }
    }

    private final class Httpd extends NanoHTTPD {

        Httpd(int port) {
            super(port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            Map<String, String> params = new HashMap<>();
            // parseBody must run before getParameters includes POST form fields; the map it fills
            // is not used.
            if (Method.POST.equals(session.getMethod())) {
                try {
                    session.parseBody(new HashMap<>());
                } catch (Exception e) {
                    return text(Response.Status.BAD_REQUEST, e.getMessage());
                }
            }
            for (Map.Entry<String, List<String>> entry : session.getParameters().entrySet()) {
                // A repeated parameter keeps its first value; for example, url=a&url=b gives a.
                if (!entry.getValue().isEmpty()) params.put(entry.getKey(), entry.getValue().get(0));
            }
            String uri = session.getUri();
            String url = params.get("url");
            if (uri.startsWith("/file/")) return file(uri.substring(6));
            if (uri.equals("/danmu")) {
                // A /danmu request without a url gets the danmaku-only page rather than an error,
                // whereas /action and /push answer 400.
                if (TextUtils.isEmpty(url)) return html(Pages.page(1));
                danmu(url);
                return html(Pages.done());
            }
            if (uri.equals("/action") || uri.equals("/push")) {
                if (TextUtils.isEmpty(url)) return text(Response.Status.BAD_REQUEST, "url");
                push(url);
                return html(Pages.done());
            }
            if (uri.equals("/") || uri.equals("/index.html")) {
                int tab = 2;
                try {
                    // A missing or non-numeric tab makes parseInt throw, so tab stays 2 and both
                    // forms are shown.
                    tab = Integer.parseInt(params.get("tab"));
                } catch (Exception ignored) {
                }
                return html(Pages.page(tab));
            }
            return text(Response.Status.NOT_FOUND, "Not Found");
        }

        private Response file(String path) {
            File file = new File(Environment.getExternalStorageDirectory(), path);
            // A path containing .. or naming no regular file is answered with 404 before any
            // stream is opened.
            if (path.contains("..") || !file.isFile()) return text(Response.Status.NOT_FOUND, "Not Found");
            try {
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new FileInputStream(file), file.length());
            } catch (IOException e) {
                return text(Response.Status.INTERNAL_ERROR, e.getMessage());
            }
        }

        private Response html(String body) {
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", body);
        }

        private Response text(Response.Status status, String body) {
            return newFixedLengthResponse(status, NanoHTTPD.MIME_PLAINTEXT, body);
        }
    }
}
