package app.prefs;

/**
 * The app's settings under this package's name; the same store as {@link prefs.AppPreferences}.
 */
public class AppPreferences extends prefs.AppPreferences {
}
