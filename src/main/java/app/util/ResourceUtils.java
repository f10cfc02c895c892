/*
 * Thin static wrappers that resolve strings, arrays, drawables, animations and display metrics
 * through the application context in App.instance. They need no Context from the caller, but they
 * always read application-level resources. getScreenWidthWithNavBar and dpToPx build on the
 * display metrics helpers.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixtevex.android.tv.App;

import androidx.core.content.ContextCompat;

public final class ResourceUtils {
    public static String[] getStringArray(int data) {
        return App.instance.getResources().getStringArray(data);
    }

    public static Animation loadAnimation(int data) {
        return AnimationUtils.loadAnimation(App.instance, data);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return App.instance.getResources().getDisplayMetrics();
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.instance, resId);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static String getString(int data) {
        return App.instance.getString(data);
    }

    public static String getFormattedString(int data, Object... b) {
        return App.instance.getString(data, b);
    }

    /**
     * Compares the display's usable size with its real size. When they differ, the system
     * navigation_bar_height dimension is added to the display-metrics width; otherwise that width
     * is returned unchanged.
     */
    public static int getScreenWidthWithNavBar() {
        int screenWidth = getScreenWidth();
        Context context = App.instance;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        int navigationBarHeight = 0;
        // A navigation bar is present when the usable size differs from the real size
        if (realSize.x != size.x || realSize.y != size.y) {
            Resources resources = context.getResources();
            // If the dimension is missing, getIdentifier returns 0 and getDimensionPixelSize
            // throws Resources.NotFoundException.
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = resources.getDimensionPixelSize(identifier);
        }
        return screenWidth + navigationBarHeight;
    }

    public static int dpToPx(int dp) {
        // The cast truncates, so 5 dp at a density of 1.5 is 7.5 and becomes 7 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }
}
