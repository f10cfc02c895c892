/*
 * Static Android helpers for four jobs: reading a number out of a text label, hiding the system
 * bars, formatting media times, and building a share chooser that leaves out this app's own
 * activities. The methods do not depend on each other, and the ones that need a Context take it
 * from App.instance.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;

import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import androidx.media3.common.util.Util;

public final class AndroidUtils {
    /**
     * Text starting with 上 or 下 gives -1. Otherwise the listed format tokens are removed without
     * regard to case, then every non-digit is removed, and the rest is parsed, so "第12集 1080p"
     * becomes "12" and then 12. Null input, text with no digits (parseInt of "") and values beyond
     * int range all throw inside the try and give -1.
     */
    public static int parseNumber(String oldValue) {
        try {
            return oldValue.startsWith("上") || oldValue.startsWith("下") ? -1 : Integer.parseInt(oldValue.replaceAll("(?i)(mp4|H264|H265|720p|1080p|2160p|4K)", "").replaceAll("\\D+", ""));
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 隐藏系统导航栏和状态栏
     *
     * @param activity 当前Activity
     */
    public static void hideSystemUi(Activity activity) {
        int flag = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    public static String formatTime(StringBuilder builder, Formatter formatter, long millis) {
        try {
            // Any exception from the Media3 formatter gives an empty string instead of
            // propagating.
            return Util.getStringForTime(builder, formatter, millis);
        } catch (Exception e) {
            return "";
        }
    }

    public static Intent createChooserExcludingSelf(Intent intent) {
        List<ComponentName> excludeList = new ArrayList<>();
        PackageManager pm = App.instance.getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
        // Only activities from this app's own package are collected. Below API 24 the exclusion
        // extra is not set, so the chooser can still list them.
        for (ResolveInfo resolveInfo : resInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName.equals(App.instance.getPackageName())) {
                ComponentName cn = new ComponentName(packageName, resolveInfo.activityInfo.name);
                excludeList.add(cn);
            }
        }
        Intent chooser = Intent.createChooser(intent, null);
        if (Build.VERSION.SDK_INT >= 24) {
            chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludeList.toArray(new Parcelable[0]));
        }
        return chooser;
    }
}
