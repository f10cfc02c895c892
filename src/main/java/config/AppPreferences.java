package config;

/** The app's settings (prefs.AppPreferences) under this package's name. */
public class AppPreferences extends prefs.AppPreferences {
}
