/*
 * Derives the card grid's column count from the stored size setting.
 */
package style;

import prefs.AppPreferences;

/**
 * Grid measures of the card screens.
 */
public class StyleUtils {

    /** Cards per row: six at the smallest card size (setting "size" 0), one fewer per size step. */
    public static int getColumnCount() {
        // The count is floored at 3, so size 1 gives 5 and size 3 or more gives 3. A negative size
        // gives more than 6; for example, -1 gives 7.
        return Math.max(3, 6 - AppPreferences.get("size", 0));
    }
}
