package app.util3;

import prefs.AppPreferences;

/**
 * The app's setting readers and small helpers.
 */
public class AppUtils {

    /** The home layout mode: 3 simple, 4 grid, 5 comprehensive, any other the main home. */
    public static int getLayoutMode() {
        return AppPreferences.get("home_ui", 0);
    }
}
