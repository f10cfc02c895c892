/*
 * Forwards weather info to the home activity by running dispatch action 19 with that info through
 * runOnUiThread, so the handling happens on the UI thread.
 */
package app.callback;

import app.dispatch.DispatchRunnable;
import app.util.WeatherHelper;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

public final class HomeTaskCallback implements WeatherHelper.WeatherCallback {
    private final HomeActivity activity;

    @Override
    public final void onWeather(WeatherHelper.WeatherInfo info) {
        activity.runOnUiThread(new DispatchRunnable(activity, info, 19));
    }

    public HomeTaskCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
