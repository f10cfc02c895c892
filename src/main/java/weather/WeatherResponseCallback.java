/*
 * Parses an OkHttp answer for the forecast and always ends in exactly one ForecastCallback.deliver
 * call. It passes up to three days on success, or null on a network failure, a code other than 200
 * or any parsing error. Only a fully parsed answer stores the raw body, the time and the city id
 * in AppPreferences. deliver runs on OkHttp's callback thread.
 */
package weather;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import prefs.AppPreferences;
import ui.home.ForecastCallback;
import app.weather.WeatherClient;

/**
 * Reads a 7-day forecast answer (code 200, daily[] with fxDate, tempMax, tempMin, iconDay), keeps it
 * for an hour in the forecast_cache_* preferences and hands the first three days on.
 */
public class WeatherResponseCallback implements Callback {

    public final ForecastCallback callback;
    public final String cityId;

    public WeatherResponseCallback(ForecastCallback callback, String cityId) {
        this.callback = callback;
        this.cityId = cityId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.deliver(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        WeatherClient.DailyForecast[] forecasts = null;
        try {
            // The whole body is kept so the cache holds the full answer, not just the three days
            // read below; a missing body throws and ends in null.
            String body = response.body().string();
            JSONObject json = new JSONObject(body);
            if (json.optInt("code", -1) == 200) {
                JSONArray daily = json.getJSONArray("daily");
                // At most three days: a daily array of 7 gives 3 entries, of 2 gives 2, and of 0
                // an empty array that is still delivered and cached.
                forecasts = new WeatherClient.DailyForecast[Math.min(3, daily.length())];
                for (int i = 0; i < forecasts.length; i++) {
                    JSONObject day = daily.getJSONObject(i);
                    WeatherClient.DailyForecast forecast = new WeatherClient.DailyForecast();
                    forecast.date = day.optString("fxDate", "");
                    // Missing fields get fixed defaults rather than failing the day.
                    forecast.tempMax = day.optString("tempMax", "25");
                    forecast.tempMin = day.optString("tempMin", "18");
                    forecast.iconCode = day.optString("iconDay", "100");
                    forecasts[i] = forecast;
                }
                // Written only after every day has parsed, so an exception above leaves the
                // previous cache untouched.
                AppPreferences.put("forecast_cache_data", body);
                AppPreferences.put("forecast_cache_time", System.currentTimeMillis());
                AppPreferences.put("forecast_cache_city_id", cityId);
            }
        } catch (Exception e) {
            // Any exception, even after part of the array was filled, discards the whole result.
            forecasts = null;
        }
        callback.deliver(forecasts);
    }
}
