/*
 * Both outcomes end in a long toast posted through runOnUiThread, so WeatherClient may report from
 * any thread.
 */
package app.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.CityCodeLoader;
import app.weather.WeatherClient;
import prefs.AppPreferences;

/**
 * The result of the settings' weather test: on success the tested city becomes the weather city
 * and its weather is shown; on failure the reason is shown.
 */
public class WeatherCallback implements WeatherClient.ResultCallback {

    public final Activity activity;
    public final String cityName;
    public final String cityId;

    public WeatherCallback(Activity activity, String cityName, String cityId) {
        this.activity = activity;
        this.cityName = cityName;
        this.cityId = cityId;
    }

    @Override
    public void onSuccess(WeatherClient.WeatherData data) {
        // An empty cityId is looked up by name in CityCodeLoader, so a city entered only by name
        // still gets an id saved. A non-empty id is kept as given.
        String id = TextUtils.isEmpty(cityId) ? CityCodeLoader.getInstance().findCityCode(cityName) : cityId;
        AppPreferences.put("weather_city_id", id);
        AppPreferences.put("WEATHER_CITY_NAME", cityName);
        // The toast joins the city name, weather and temperature with single spaces.
        show("天气检测成功：" + cityName + " " + data.weather + " " + data.temperature);
    }

    @Override
    public void onError(String message) {
        show("天气检测失败：" + message);
    }

    private void show(String text) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_LONG).show());
    }
}
