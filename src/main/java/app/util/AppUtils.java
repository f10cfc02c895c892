/*
 * Reads and writes the app's settings through AppPreferences, each under a fixed key with a
 * default used when nothing is stored, and gathers small helpers for files, key events, the
 * network address and JavaScript objects. Decryption and hashing are passed straight to
 * PayloadDecoder. Getters and setters share key strings, so renaming a key in one place without
 * the other splits the setting.
 */
package app.util;

import prefs.AppPreferences;

/**
 * The app's setting readers and small helpers.
 */
public class AppUtils {

    /** The home layout mode: 3 simple, 4 grid, 5 comprehensive, any other the main home. */
    public static int getLayoutMode() {
        // The default 0 is none of 3, 4 or 5, so a fresh install gets the main home.
        return AppPreferences.get("home_ui", 0);
    }

    /** AES/CBC/PKCS5 deciphering of base64 text with the UTF-8 bytes of key and iv (16 each). */
    public static String decrypt(String cipherText, String key, String iv) {
        return crypto.PayloadDecoder.decrypt(cipherText, key, iv);
    }

    /** Deciphers the data of a backend answer envelope with its version, build and token. */
    public static String decryptData(String data, String version, String build, long token) {
        return crypto.PayloadDecoder.decode(data, version, build, token);
    }

    /** The lower-case hex MD5 of the UTF-8 text. */
    public static String md5Hex(String text) {
        return crypto.PayloadDecoder.md5Hex(text);
    }

    /** Writes bytes to file, replacing it. */
    public static void writeBytes(java.io.File file, byte[] bytes) throws java.io.IOException {
        // FileOutputStream truncates an existing file, and try-with-resources closes it even when
        // write throws, the exception still reaching the caller.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** Whether the event is the release of the menu key, which toggles a category's filter panel. */
    public static boolean isMenuKeyUp(android.view.KeyEvent event) {
        // Only the release counts, so the down event and the repeats sent while the key is held
        // don't match.
        return event.getAction() == android.view.KeyEvent.ACTION_UP && event.getKeyCode() == android.view.KeyEvent.KEYCODE_MENU;
    }

    /** Whether the event is of the Back key. */
    public static boolean isBackKey(android.view.KeyEvent event) {
        // The action isn't checked, so both the press and the release of Back match.
        return event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK;
    }

    /** The device's LAN IPv4 address (the first non-loopback one), or 127.0.0.1. */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are walked in the order the system lists them; any
            // exception, for instance when getNetworkInterfaces yields null and Collections.list
            // throws, ends the search with the loopback fallback.
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(nif.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped; the first remaining one wins even
                    // when several interfaces are up.
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }

    /** The app's folder on the external storage (TV). */
    public static java.io.File getExternalDataDir() {
        // The folder isn't created here; ensureWritable or mkdirs has to run before anything is
        // written inside it.
        return new java.io.File(android.os.Environment.getExternalStorageDirectory(), "TV");
    }

    /** A file of this name in the app's cache folder. */
    public static java.io.File getCacheFile(String name) {
        // The system may clear the cache folder, so anything kept here has to be recreatable.
        return new java.io.File(com.ixtevex.android.tv.App.instance.getCacheDir(), name);
    }

    /** Creates the file's folder so that it can be written. */
    public static void ensureWritable(java.io.File file) {
        java.io.File parent = file.getParentFile();
        // A bare file name has no parent and is left alone, as is a folder that already exists.
        if (parent != null && !parent.exists()) parent.mkdirs();
    }

    /** Saves the home layout mode (read by getLayoutMode). */
    public static void setHomeUi(int mode) {
        AppPreferences.put("home_ui", mode);
    }

    /** The "auto_save" flag that the layout picker sets with the large (true) or small (false) poster layout. */
    public static void setAutoSave(boolean value) {
        AppPreferences.put("auto_save", value);
    }

    /** The player UI (player_ui): 0 original, 1 transparent. */
    public static int getPlayerUi() {
        return AppPreferences.get("player_ui", 0);
    }

    /** Whether aggregated search is on (aggregated_search). */
    public static boolean isAggregatedSearch() {
        return AppPreferences.get("aggregated_search", false);
    }

    /** The index of the size option (size). */
    public static int getSize() {
        return AppPreferences.get("size", 0);
    }

    /** The default play speed (play_speed). */
    public static float getPlaySpeed() {
        // The default 1.0 is normal speed when nothing is stored.
        return AppPreferences.get("play_speed", 1.0f);
    }

    /** Whether the home site is locked (home_site_lock). */
    public static boolean isHomeSiteLock() {
        return AppPreferences.get("home_site_lock", false);
    }

    /** Whether ads are removed (remove_ad). */
    public static boolean isRemoveAd() {
        return AppPreferences.get("remove_ad", false);
    }

    /** The index of the config cache option (config_cache). */
    public static int getConfigCache() {
        return AppPreferences.get("config_cache", 0);
    }

    /** The index of the fullscreen menu key option (fullscreen_menu_key). */
    public static int getFullscreenMenuKey() {
        return AppPreferences.get("fullscreen_menu_key", 0);
    }

    /** The index of the small-window back key option (small_window_back_key). */
    public static int getSmallWindowBackKey() {
        return AppPreferences.get("small_window_back_key", 0);
    }

    /** Whether captions are on (caption), which enables the system captions shortcut. */
    public static boolean isCaption() {
        return AppPreferences.get("caption", false);
    }

    /** Whether danmaku load automatically (danmu_load). */
    public static boolean isDanmuLoad() {
        return AppPreferences.get("danmu_load", false);
    }

    /** Saves the value chosen in the slider dialog (slider). */
    public static void saveSliderValue(int value) {
        AppPreferences.put("slider", value);
    }

    /** A new JavaScript object of the context holding the map's entries as string properties. */
    public static com.whl.quickjs.wrapper.JSObject toJsObject(com.whl.quickjs.wrapper.QuickJSContext ctx, java.util.Map<String, String> map) {
        com.whl.quickjs.wrapper.JSObject object = ctx.createNewJSObject();
        // A null map gives an empty object; each value is set as a string property under its key.
        if (map != null) for (java.util.Map.Entry<String, String> entry : map.entrySet()) object.setProperty(entry.getKey(), entry.getValue());
        return object;
    }

    /** Whether danmaku are shown over the video (preference danmu). */
    public static boolean isDanmu() {
        return AppPreferences.get("danmu", false);
    }

    /** Turns showing danmaku over the video on or off (preference danmu). */
    public static void setDanmu(boolean enabled) {
        AppPreferences.put("danmu", enabled);
    }

    /** The player's reset mode, an index into R.array.select_reset (preference reset). */
    public static int getReset() {
        // getRaw gives the stored value untyped, so any Number type is accepted and truncated by
        // intValue (2.7 gives 2); anything else, null included, gives 0, the first option.
        Object value = AppPreferences.getRaw("reset");
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The player's detail text size (preference font_size: 0 normal, else large). */
    public static int getFontSize() {
        return AppPreferences.get("font_size", 0);
    }

    /** The text of a file (a "file://" URL or a path); "" when it can't be read. */
    public static String readFileAsString(String path) {
        try {
            String file = path.startsWith("file://") ? path.substring(7) : path;
            // The bytes are read as UTF-8; any failure, a null path included since startsWith then
            // throws, yields the empty string.
            return new String(java.nio.file.Files.readAllBytes(new java.io.File(file).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the player shows the clock (preference display_time). */
    public static boolean isDisplayTime() {
        return AppPreferences.get("display_time", false);
    }

    /** Whether the player shows the network speed (preference display_speed). */
    public static boolean isDisplaySpeed() {
        return AppPreferences.get("display_speed", false);
    }

    /** Whether the player shows the position and duration (preference display_duration). */
    public static boolean isDisplayDuration() {
        return AppPreferences.get("display_duration", false);
    }

    /** Whether the player shows the mini progress bar (preference display_mini_progress). */
    public static boolean isDisplayMiniProgress() {
        return AppPreferences.get("display_mini_progress", false);
    }
}
