package store;

/** The app's settings (prefs.AppPreferences) under this package's name. */
public class PreferenceStore extends prefs.AppPreferences {
}
