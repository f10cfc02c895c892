/*
 * Holds the local test servers that every test in the JVM shares, and writes the preferences that
 * point the app at them. start runs the servers once per JVM. pointApp must run in each test,
 * before any activity is built, because preferences are reset per test.
 */
package testing;

import backend.BackendServer;

import prefs.AppPreferences;

import site.SiteServer;

import weather.WeatherServer;

/**
 * Starts the stand-ins of stubs/ once (backend, video site, weather) and points the app's settings
 * at them, as the start does. Preferences live per test, so each test calls {@link #pointApp()}.
 */
public final class StandIns {

    public static final SiteServer site = new SiteServer();
    public static final WeatherServer weather = new WeatherServer();
    public static String backendUrl;
    public static String siteUrl;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        // backendUrl doubles as the started flag, and synchronized keeps two callers from starting
        // the servers twice.
        if (backendUrl != null) return;
        backendUrl = BackendServer.start();
        siteUrl = site.start();
        weather.start();
        // The danmaku address reaches the app through the backend's custom config rather than
        // through a preference.
        BackendServer.putCustomConfig("dmsoapi", site.getDanmakuApi());
    }

    /** Starts the stand-ins if needed and writes the settings that point the app at them (the live source as a live config entry). */
    public static void pointApp() throws Exception {
        start();
        AppPreferences.put("adm_url", backendUrl);
        AppPreferences.put("app_urls", siteUrl + "/config.json");
        // The config entries as settings keep them: the sites' one first (id 1, which the backend's home entries name).
        model.ShowItem.find(siteUrl + "/config.json", 0);
        model.ShowItem.findNamed(siteUrl + "/live.m3u", "替身直播", 1);
        AppPreferences.put("ip_location_api", weather.getIpLocationUrl());
        AppPreferences.put("weather_now_api", weather.getNowApi());
        AppPreferences.put("forecast_weather_api", weather.getForecastApi());
        AppPreferences.put("county_key", weather.getKey());
    }
}
