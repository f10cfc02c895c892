/*
 * Routes a click on one of the simple home's action views by the kind fixed at construction: 0 and
 * 1 open the history and live screens through HomeNavigator. Every other value clears both weather
 * cache times and reloads the weather into the fragment through WeatherLoadCallback.
 */
package ui.home;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import app.util.WeatherHelper;
import prefs.AppPreferences;

/**
 * The simple home's history (0) and live (1) buttons, and its weather card (2), which fetches the
 * weather again.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final SimpleHomeFragment fragment;
    public final int kind;

    public ActionClickListener(SimpleHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 lands in the weather branch, not only 2.
        switch (kind) {
            case 0:
                HomeNavigator.open(fragment, HistoryActivity.class);
                break;
            case 1:
                HomeNavigator.open(fragment, LiveActivity.class);
                break;
            default:
                // Both timestamps are removed before loadWeather runs, so that load never sees the
                // previous cache times.
                AppPreferences.remove("weather_cache_time");
                AppPreferences.remove("forecast_cache_time");
                WeatherHelper.loadWeather(fragment.getContext(), new WeatherLoadCallback(fragment));
                break;
        }
    }
}
