/*
 * Fetches today's weather for a city id and reports it through a ResultCallback. Both public
 * requests build their address from a preference base, the city id and the county_key value, then
 * share get, which checks the key, sends the request, checks the body's code and lets a per-call
 * parser fill WeatherData. Every failure, from the network to the JSON, ends in onError with a
 * short message; success calls onSuccess with the parsed data. The city table is loaded once, when
 * the class is first used.
 */
package app.weather;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import app.util.CityCodeLoader;
import app.util.WeatherHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import prefs.AppPreferences;
import weather.WeatherManager;

/**
 * Today's weather of a city (QWeather-style API: the "now" call, and the 7-day call as the
 * fallback), keyed by the preference county_key. The addresses come from the preferences
 * weather_now_api and forecast_weather_api.
 */
public class WeatherClient {

    public static final String DEFAULT_NOW_API = "https://devapi.qweather.com/v7/weather/now";
    public static final String DEFAULT_FORECAST_API = "https://api.qweather.com/v7/weather/7d";

    static {
        // Runs once, when the class is first initialised, before any request method can run.
        CityCodeLoader.getInstance().loadCityData();
    }

    /** One day of the 7-day forecast. */
    public static class DailyForecast {
        public String date;
        public String tempMax;
        public String tempMin;
        public String iconCode;
    }

    /** Today's weather as the API gave it. */
    public static class WeatherData {
        public String location;
        public String weather;
        public String temperature;
        public String iconCode;
        public String description;
        public String humidity;
        public String windInfo;
        public String icon;
    }

    public interface ResultCallback {
        void onSuccess(WeatherData data);

        void onError(String message);
    }

    /**
     * Example: base B, city C and key K give B?location=C&key=K; the values are appended as given,
     * without encoding.
     */
    private static String url(String key, String def, String cityId) {
        String base = AppPreferences.get(key, def);
        return base + "?location=" + cityId + "&key=" + AppPreferences.get("county_key", "");
    }

    private static void get(String url, final ResultCallback callback, final Parser parser) {
        // Without a key no request is sent, and the callback hears "no key" at once, on the
        // caller's thread.
        if (TextUtils.isEmpty(AppPreferences.get("county_key", ""))) {
            callback.onError("no key");
            return;
        }
        WeatherManager.instance().request(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                WeatherData data;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // The API reports its status in the body's code field; anything other than
                    // 200, with an absent code read as -1, becomes "code " plus that field, e.g.
                    // "code 401".
                    if (json.optInt("code", -1) != 200) {
                        callback.onError("code " + json.optString("code"));
                        return;
                    }
                    // A parser that throws, such as for an absent now object or an empty daily
                    // array, turns into onError with the exception message.
                    data = parser.parse(json);
                } catch (Exception e) {
                    callback.onError(String.valueOf(e.getMessage()));
                    return;
                }
                // Called outside the try so an exception thrown by the success handler isn't
                // reported back as a weather error.
                callback.onSuccess(data);
            }
        });
    }

    private interface Parser {
        WeatherData parse(JSONObject json) throws Exception;
    }

    /** Today's weather of the city from the "now" call. */
    public static void requestWeatherById(final String cityId, ResultCallback callback) {
        get(url("weather_now_api", DEFAULT_NOW_API, cityId), callback, json -> {
            JSONObject now = json.getJSONObject("now");
            WeatherData data = new WeatherData();
            data.location = WeatherHelper.cityNameOf(cityId);
            data.weather = now.optString("text", null);
            // temp 23 becomes "23°"; an absent field leaves null rather than an empty string.
            data.temperature = now.has("temp") ? now.optString("temp") + "°" : null;
            data.iconCode = now.optString("icon", null);
            data.description = data.weather;
            data.humidity = now.has("humidity") ? now.optString("humidity") + "%" : null;
            // windDir NE and windScale 3 give "NE3级"; an absent scale gives the direction followed
            // by the suffix alone.
            data.windInfo = now.has("windDir") ? now.optString("windDir") + now.optString("windScale", "") + "级" : null;
            return data;
        });
    }

    /** Today's weather of the city from the first day of the 7-day call. */
    public static void requestWeatherFallback(final String cityId, ResultCallback callback) {
        get(url("forecast_weather_api", DEFAULT_FORECAST_API, cityId), callback, json -> {
            JSONArray daily = json.getJSONArray("daily");
            // Index 0 is taken as today; an empty array throws here and ends in onError.
            JSONObject today = daily.getJSONObject(0);
            WeatherData data = new WeatherData();
            data.location = WeatherHelper.cityNameOf(cityId);
            data.weather = today.optString("textDay", null);
            // Reads as a range, e.g. tempMin 18 and tempMax 27 give "18-27"; unlike the now call
            // there is no degree sign, and absent fields leave just "-".
            data.temperature = today.optString("tempMin") + "-" + today.optString("tempMax");
            data.iconCode = today.optString("iconDay", null);
            data.description = data.weather;
            data.humidity = today.has("humidity") ? today.optString("humidity") + "%" : null;
            data.windInfo = today.has("windDirDay") ? today.optString("windDirDay") : null;
            return data;
        });
    }
}
