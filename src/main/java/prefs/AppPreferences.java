/*
 * Static access to the app's preferences file. Each call fetches the file through App.instance, so
 * the App object must exist first. The typed getters go through get(), which gives the default
 * when the key is missing or holds another type. put() picks the editor method from the value's
 * runtime type. Writes use apply(), which updates memory at once and writes to disk in the
 * background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtevex.android.tv.App;

/**
 * The app's settings, kept in its default shared preferences.
 */
public class AppPreferences {

    private static SharedPreferences getPrefs() {
        // The package name plus "_preferences" is the file Android's default preferences use, so
        // values are shared with that API.
        return App.instance.getSharedPreferences(App.instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return get(key, def);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    /**
     * The boxed default is returned when nothing matches, so the result is never null.
     */
    public static Integer getInt(String key, int def) {
        return get(key, def);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public static Object getRaw(String key) {
        return getPrefs().getAll().get(key);
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }

    /** Reads a value of the default's type; a stored value of another type gives the default. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        Object value = getRaw(key);
        // Example: a key holding the text "5" read with default 0 gives 0, since a String is not
        // an Integer. A null default accepts any stored type.
        if (value == null || def != null && !def.getClass().isInstance(value)) return def;
        return (T) value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Null removes the key. Types outside the chain, such as Double or a Set, are stored as
        // their toString text and can then be read back only as a String.
        if (value == null) editor.remove(key);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value.toString());
        editor.apply();
    }

    /** The string under key, or "" when there is none. */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
