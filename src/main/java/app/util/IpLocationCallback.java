/*
 * Handles the result of an OkHttp request whose JSON body carries a city name. It turns that name
 * into a weather city code, stores it in AppPreferences, then asks WeatherHelper for weather with
 * it. Every path (a mapped city, a fallback, a parse failure or a network failure) marks
 * ip_location_done and calls fetchWeather, using "101010100" when no mapped code is found. OkHttp
 * calls these methods off the main thread.
 */
package app.util;

import android.content.Context;

import java.io.IOException;

import prefs.AppPreferences;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class IpLocationCallback implements Callback {
    public final Context context;
    public final WeatherHelper.WeatherCallback callback;

    public IpLocationCallback(Context context, WeatherHelper.WeatherCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure stores the fallback code but leaves WEATHER_CITY_NAME and the weather
        // cache keys unchanged.
        AppPreferences.put("ip_location_done", true);
        // IP定位失败，使用默认城市
        String cityId = "101010100";
        AppPreferences.put("weather_city_id", cityId);
        WeatherHelper.fetchWeather(context, cityId, callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A missing or empty city, an unmapped city and unparsable JSON all end in the
            // fallback code. Only a mapped city keeps its own name, with 市 removed, so a mapped
            // "深圳市" would be stored as "深圳".
            String json = response.body().string();
            JSONObject obj = new JSONObject(json);

            String city = obj.optString("city", "");

            if (!city.isEmpty()) {
                String cityId = WeatherHelper.cityIdOf(city);
                if (cityId != null) {
                    AppPreferences.put("weather_city_id", cityId);
                    AppPreferences.put("WEATHER_CITY_NAME", city.replace("市", ""));
                } else {
                    // 城市无映射，使用北京
                    cityId = "101010100";
                    AppPreferences.put("weather_city_id", cityId);
                    AppPreferences.put("WEATHER_CITY_NAME", "北京");
                }
            } else {
                // 没有城市信息，使用北京
                String cityId = "101010100";
                AppPreferences.put("weather_city_id", cityId);
                AppPreferences.put("WEATHER_CITY_NAME", "北京");
            }

            AppPreferences.put("ip_location_done", true);

            // 清除旧缓存，立即用新ID查询天气
            AppPreferences.remove("weather_cache_time");
            AppPreferences.remove("weather_cache_data");
            AppPreferences.remove("weather_cache_city_id");
            // Reading the preference back gives the code just written in either branch above.
            String cityIdToUse = AppPreferences.getString("weather_city_id", "101010100");
            WeatherHelper.fetchWeather(context, cityIdToUse, callback);

        } catch (Exception e) {
            AppPreferences.put("ip_location_done", true);
            // 解析失败，使用北京
            String cityId = "101010100";
            AppPreferences.put("weather_city_id", cityId);
            WeatherHelper.fetchWeather(context, cityId, callback);
        }
    }
}
