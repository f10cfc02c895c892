package app.prefs;

/**
 * The app's settings under this name; the same store as {@link prefs.AppPreferences}.
 */
public class Prefs extends prefs.AppPreferences {
}
