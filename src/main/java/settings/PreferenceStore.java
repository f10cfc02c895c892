package settings;

/** The app's settings (prefs.AppPreferences) under the name the boot path uses. */
public class PreferenceStore extends prefs.AppPreferences {
}
