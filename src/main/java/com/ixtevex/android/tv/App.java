/*
 * Gives the whole app static access to one Application instance. The constructor records it, and
 * the static helpers use it to post work to the main looper or to a four-thread pool, so they work
 * only once the App object exists. onCreate sets up the crash screen and starts the server, and
 * onTerminate stops it.
 */
package com.ixtevex.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: its instance, the shared Gson, the main-thread handler and the background executor.
 */
public class App extends Application {

    public static App instance;

    public final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public App() {
        // Assigned in the constructor, so instance is already set before onCreate runs.
        instance = this;
    }

    public static void postToMainThread(Runnable runnable) {
        instance.handler.post(runnable);
    }

    public static void postToMainThreadDelayed(Runnable runnable, long delay) {
        instance.handler.postDelayed(runnable, delay);
    }

    public static void executeAsync(Runnable runnable) {
        instance.executor.execute(runnable);
    }

    /** Installs the crash screen and starts the local push server. */
    @Override
    public void onCreate() {
        super.onCreate();
        // The config is applied before install, so the crash handler starts with CrashActivity as
        // its error screen.
        cat.ereza.customactivityoncrash.config.CaocConfig.Builder.create()
                .errorActivity(com.ixtevex.android.tv.ui.activity.CrashActivity.class).apply();
        cat.ereza.customactivityoncrash.CustomActivityOnCrash.install(this);
        server.Server.Holder.INSTANCE.start();
    }

    /** Stops the local push server. */
    @Override
    public void onTerminate() {
        server.Server.Holder.INSTANCE.stop();
        super.onTerminate();
    }
}
