/*
 * Maps a weather code to an icon drawable. A trailing "d" or "n" is removed first. Exact codes are
 * checked before the first-digit ranges, and anything unmatched gets the generic icon.
 */
package app.styles;

import android.text.TextUtils;

import com.fsttaf.viq.R;

/**
 * Maps a QWeather-style weather code ("100" sunny, "101".."103" cloudy, "104" overcast, 3xx rain,
 * 4xx snow, 5xx haze) to its icon drawable.
 */
public class WeatherIcons {

    public static int getIcon(String code) {
        // A null or empty code gets the generic icon.
        if (TextUtils.isEmpty(code)) return R.drawable.ic_weather_999;
        // "101n" becomes "101" and "305d" becomes "305". A lone "d" becomes "", which matches
        // nothing and falls through to the generic icon.
        String base = code.endsWith("d") || code.endsWith("n") ? code.substring(0, code.length() - 1) : code;
        switch (base) {
            case "100":
            case "150":
                return R.drawable.ic_weather_100;
            case "101":
            case "102":
            case "103":
            case "151":
            case "152":
            case "153":
                return R.drawable.ic_weather_101;
            case "104":
            case "154":
                return R.drawable.ic_weather_104;
            default:
                break;
        }
        // Only codes not listed above reach these checks. For example, "399" gives the rain icon
        // and "600" the generic one.
        if (base.startsWith("3")) return R.drawable.ic_weather_305;
        if (base.startsWith("4")) return R.drawable.ic_weather_400;
        if (base.startsWith("5")) return R.drawable.ic_weather_501;
        return R.drawable.ic_weather_999;
    }
}
