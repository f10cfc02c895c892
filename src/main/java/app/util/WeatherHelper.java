/*
 * Supplies a WeatherInfo to a callback. loadWeather first waits on a one-time IP location lookup;
 * after that it serves the cached entry in AppPreferences if it is under an hour old and for the
 * current city, and otherwise calls fetchWeather. fetchWeather tries WeatherClient's primary and
 * then its fallback request, caching each success, and ends with built-in values when both fail.
 * Every WeatherInfo handed to a callback has its forecast filled locally by fillForecast. Two
 * fixed tables map city IDs to names and back, and CityCodeLoader covers IDs outside the table.
 */
package app.util;

import android.content.Context;

import app.styles.WeatherIcons;

import prefs.AppPreferences;

import app.weather.WeatherClient;

import app.net.HttpHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class WeatherHelper {

    /**
     * Mutable value holder whose field initializers double as defaults; the forecast arrays have
     * three slots, one per day starting tomorrow.
     */
    public static final class WeatherInfo {
        public String location = "北京";
        public String weather = "晴";
        public String temperature = "25°";
        public String iconCode = "100";
        public String description = "天气不错";
        public String humidity = "60%";
        public String windInfo = "微风";
        public int icon;
        // 预报数据
        public String[] forecastDates = {"明天", "后天", "大后天"};
        public String[] forecastWeathers = {"多云", "阴", "小雨"};
        public String[] forecastTemps = {"26°", "24°", "22°"};
        public String[] forecastCodes = {"101", "104", "305"};
        /**
         * Only sized here; the entries stay 0 until fillForecast resolves the icons.
         */
        public int[] forecastIcons = new int[3];
    }

    public interface WeatherCallback {
        void onWeather(WeatherInfo info);
    }

    /**
     * The fixed table is checked first; unmatched or null IDs fall through to CityCodeLoader,
     * which is consulted only once loaded and only for a non-empty ID, and otherwise the result is
     * null.
     */
    public static String cityNameOf(String cityId) {
        if (cityId != null) {
            switch (cityId) {
                case "101010100": return "北京";
                case "101020100": return "上海";
                case "101030100": return "天津";
                case "101040100": return "重庆";
                case "101050101": return "哈尔滨";
                case "101060101": return "长春";
                case "101070101": return "沈阳";
                case "101070201": return "大连";
                case "101080101": return "呼和浩特";
                case "101090101": return "石家庄";
                case "101100101": return "太原";
                case "101110101": return "西安";
                case "101120101": return "济南";
                case "101120201": return "青岛";
                case "101130101": return "乌鲁木齐";
                case "101140101": return "拉萨";
                case "101150101": return "西宁";
                case "101160101": return "兰州";
                case "101170101": return "银川";
                case "101180101": return "郑州";
                case "101190101": return "南京";
                case "101200101": return "武汉";
                case "101210101": return "杭州";
                case "101210401": return "宁波";
                case "101220101": return "合肥";
                case "101230101": return "福州";
                case "101230201": return "厦门";
                case "101240101": return "南昌";
                case "101250101": return "长沙";
                case "101260101": return "贵阳";
                case "101270101": return "成都";
                case "101280101": return "广州";
                case "101280601": return "深圳";
                case "101290101": return "昆明";
                case "101300101": return "南宁";
                case "101310101": return "海口";
                default: break;
            }
        }
        CityCodeLoader loader = CityCodeLoader.getInstance();
        if (loader.loaded && cityId != null && !cityId.isEmpty()) {
            // Can still return null when the loader's map has no entry for the ID.
            return loader.cityCodeToName.get(cityId);
        }
        return null;
    }

    public static void loadWeather(Context context, WeatherCallback callback) {
        // Until the IP lookup is marked done, this call only enqueues that request and returns;
        // the weather callback goes to IpLocationCallback and is not invoked here.
        boolean ipDone = AppPreferences.get("ip_location_done", Boolean.FALSE);
        if (!ipDone) {
            HttpHelper.newCall(AppPreferences.get("ip_location_api", "http://ip-api.com/json/?lang=zh-CN&fields=city"))
                    .enqueue(new IpLocationCallback(context, callback));
            return;
        }
        String cityId = AppPreferences.get("weather_city_id", "101010100");
        long cacheTime = AppPreferences.get("weather_cache_time", 0L);
        String cacheCityId = AppPreferences.get("weather_cache_city_id", "");
        // 3600000 ms is one hour; e.g. data cached 30 minutes ago for the same city ID is reused,
        // but switching city makes even fresh data invalid.
        boolean cacheValid = System.currentTimeMillis() - cacheTime < 3600000L
                && cityId.equals(cacheCityId);
        if (cacheValid) {
            String cached = AppPreferences.get("weather_cache_data", "");
            if (!cached.isEmpty()) {
                try {
                    // An empty or unparsable cache (parseWeather returns null) falls through to a
                    // network fetch instead of failing.
                    WeatherInfo info = parseWeather(cached);
                    if (info != null) {
                        callback.onWeather(info);
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        fetchWeather(context, cityId, callback);
    }

    public static void fetchWeather(Context context, String cityId, WeatherCallback callback) {
        // The callbacks run on whatever thread WeatherClient uses; nothing here switches to the
        // main thread.
        WeatherClient.requestWeatherById(cityId, new WeatherClient.ResultCallback() {
            @Override
            public void onSuccess(WeatherClient.WeatherData data) {
                WeatherInfo info = buildWeather(data);
                // Caching before notifying means the next loadWeather within the hour, for the
                // same city, can return this result.
                cacheWeather(info);
                callback.onWeather(info);
            }

            @Override
            public void onError(String message) {
                // The fallback request is tried only after the primary one reports an error.
                WeatherClient.requestWeatherFallback(cityId, new WeatherClient.ResultCallback() {
                    @Override
                    public void onSuccess(WeatherClient.WeatherData data) {
                        WeatherInfo info = buildWeather(data);
                        cacheWeather(info);
                        callback.onWeather(info);
                    }

                    @Override
                    public void onError(String msg) {
                        // Both requests failed: hard-coded conditions are delivered so the
                        // callback still runs once, and nothing is cached, so the next loadWeather
                        // tries the network again.
                        WeatherInfo info = new WeatherInfo();
                        info.location = cityNameOf(AppPreferences.get("weather_city_id", "101010100"));
                        // Falls back to the default city name when the configured ID is unknown.
                        if (info.location == null) info.location = "北京";
                        info.weather = "晴";
                        info.temperature = "25°";
                        info.iconCode = "100";
                        info.description = "天气不错，温度适宜";
                        info.humidity = "60%";
                        info.windInfo = "微风";
                        info.icon = WeatherIcons.getIcon("100");
                        fillForecast(info);
                        callback.onWeather(info);
                    }
                });
            }
        });
    }

    public static WeatherInfo buildWeather(WeatherClient.WeatherData data) {
        WeatherInfo info = new WeatherInfo();
        // Location priority is the name of the configured city ID, then the service's location,
        // then the default name; the configured ID wins even when the service reported another
        // place.
        String cityName = cityNameOf(AppPreferences.get("weather_city_id", "101010100"));
        if (cityName != null && !cityName.isEmpty()) {
            info.location = cityName;
        } else if (data.location != null && !data.location.isEmpty()) {
            info.location = data.location;
        } else {
            info.location = "北京";
        }
        info.weather = data.weather != null ? data.weather : "晴";
        info.temperature = data.temperature != null ? data.temperature : "25°";
        info.iconCode = data.iconCode != null ? data.iconCode : "100";
        info.description = data.description != null ? data.description : "天气不错";
        info.humidity = data.humidity != null ? data.humidity : "60%";
        // data.icon, when present, is appended to the wind text after a space, e.g. windInfo "NW"
        // with icon "2" yields "NW 2".
        info.windInfo = (data.windInfo != null ? data.windInfo : "微风")
                + (data.icon != null ? (" " + data.icon) : "");
        // The icon is looked up from iconCode after defaulting, so a missing code still goes
        // through WeatherIcons with the default code.
        info.icon = WeatherIcons.getIcon(info.iconCode);
        fillForecast(info);
        return info;
    }

    /**
     * Overwrites all three forecast slots: dates for tomorrow through three days ahead, random
     * conditions from a five-entry table, and temperatures within a few degrees of the current
     * one.
     */
    public static void fillForecast(WeatherInfo info) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
        Date today = new Date();
        for (int i = 0; i < 3; i++) {
            // Stays within int: the largest product, 3 * 86400000 = 259200000 ms, is far below
            // Integer.MAX_VALUE.
            Date d = new Date(today.getTime() + (i + 1) * 24 * 60 * 60 * 1000);
            info.forecastDates[i] = sdf.format(d);
        }
        String[] weathers = {"晴", "多云", "阴", "小雨", "中雨"};
        String[] codes = {"100", "101", "104", "305", "306"};
        for (int i = 0; i < 3; i++) {
            // idx is 0..4 and indexes weathers and codes together, so each label stays paired with
            // its code.
            int idx = (int) (Math.random() * weathers.length);
            info.forecastWeathers[i] = weathers[idx];
            info.forecastCodes[i] = codes[idx];
            info.forecastIcons[i] = WeatherIcons.getIcon(codes[idx]);
            int base = 25;
            try {
                // Strips the degree sign, e.g. "25°" gives 25; a non-numeric temperature such as
                // "N/A" keeps base at 25.
                base = Integer.parseInt(info.temperature.replace("°", ""));
            } catch (Exception ignored) {
            }
            // The cast truncates toward zero, so random values in [-3, 3) give -2..2, with 0 twice
            // as likely, and -3 only when Math.random() returns exactly 0; e.g. base 25 with -1.7
            // gives "24°".
            int offset = (int) (Math.random() * 6 - 3);
            info.forecastTemps[i] = (base + offset) + "°";
        }
    }

    /**
     * Stores only the current conditions, because parseWeather regenerates the forecast; if
     * building the JSON throws, the error is printed and nothing is written.
     */
    public static void cacheWeather(WeatherInfo info) {
        try {
            // The city ID saved here is read now, matching the check loadWeather makes against
            // weather_city_id.
            String cityId = AppPreferences.get("weather_city_id", "101010100");
            JSONObject json = new JSONObject();
            json.put("location", info.location);
            json.put("weather", info.weather);
            json.put("temperature", info.temperature);
            json.put("iconCode", info.iconCode);
            json.put("description", info.description);
            json.put("humidity", info.humidity);
            json.put("windInfo", info.windInfo);
            AppPreferences.put("weather_cache_data", json.toString());
            AppPreferences.put("weather_cache_time", System.currentTimeMillis());
            AppPreferences.put("weather_cache_city_id", cityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing keys take the same defaults as WeatherInfo; malformed JSON is printed and yields
     * null, which loadWeather treats as a cache miss.
     */
    public static WeatherInfo parseWeather(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            WeatherInfo info = new WeatherInfo();
            info.location = obj.optString("location", "北京");
            info.weather = obj.optString("weather", "晴");
            info.temperature = obj.optString("temperature", "25°");
            info.iconCode = obj.optString("iconCode", "100");
            info.description = obj.optString("description", "天气不错");
            info.humidity = obj.optString("humidity", "60%");
            info.windInfo = obj.optString("windInfo", "微风");
            info.icon = WeatherIcons.getIcon(info.iconCode);
            fillForecast(info);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String cityIdOf(String cityName) {
        // Every "市" is removed before matching, so names with or without it map alike; unknown
        // names return null, and unlike cityNameOf this does not consult CityCodeLoader.
        String normalized = cityName.replace("市", "");
        switch (normalized) {
            case "北京": return "101010100";
            case "上海": return "101020100";
            case "天津": return "101030100";
            case "重庆": return "101040100";
            case "哈尔滨": return "101050101";
            case "长春": return "101060101";
            case "沈阳": return "101070101";
            case "大连": return "101070201";
            case "呼和浩特": return "101080101";
            case "石家庄": return "101090101";
            case "太原": return "101100101";
            case "西安": return "101110101";
            case "济南": return "101120101";
            case "青岛": return "101120201";
            case "乌鲁木齐": return "101130101";
            case "拉萨": return "101140101";
            case "西宁": return "101150101";
            case "兰州": return "101160101";
            case "银川": return "101170101";
            case "郑州": return "101180101";
            case "南京": return "101190101";
            case "武汉": return "101200101";
            case "杭州": return "101210101";
            case "宁波": return "101210401";
            case "合肥": return "101220101";
            case "福州": return "101230101";
            case "厦门": return "101230201";
            case "南昌": return "101240101";
            case "长沙": return "101250101";
            case "贵阳": return "101260101";
            case "成都": return "101270101";
            case "广州": return "101280101";
            case "深圳": return "101280601";
            case "昆明": return "101290101";
            case "南宁": return "101300101";
            case "海口": return "101310101";
            default: return null;
        }
    }
}
