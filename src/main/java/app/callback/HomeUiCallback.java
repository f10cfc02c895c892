/*
 * Weather callback that wraps the received info in a DispatchRunnable with action code 19 and runs
 * it on the home activity's UI thread.
 */
package app.callback;

import app.dispatch.DispatchRunnable;
import app.util.WeatherHelper;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

public final class HomeUiCallback implements WeatherHelper.WeatherCallback {
    private final HomeActivity activity;

    @Override
    public final void onWeather(WeatherHelper.WeatherInfo info) {
        activity.runOnUiThread(new DispatchRunnable(activity, info, 19));
    }

    public HomeUiCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
