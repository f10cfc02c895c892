/*
 * Keeps three small in-memory lookup tables between city names, weather city codes and area IDs;
 * loadCityData fills them and the two lookup methods read them. Until loadCityData has run, the
 * loaded flag stays false and both lookups return "101010100", the code the tables pair with 北京.
 * The same value is the fallback for empty or unknown input.
 */
package app.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class CityCodeLoader {
    public static CityCodeLoader instance;
    public boolean loaded = false;

    public HashMap<String, String> cityNameToCode = new HashMap<>();
    public HashMap<String, String> areaIdToCityCode = new HashMap<>();
    public HashMap<String, String> cityCodeToName = new HashMap<>();


    /**
     * The instance is created on first call with empty tables, so loadCityData must be called on
     * it before lookups can return anything but the default.
     */
    public static CityCodeLoader getInstance() {
        if (instance == null) {
            instance = new CityCodeLoader();
        }
        return instance;
    }

    /**
     * Fills twelve name/code pairs in both directions and eight area IDs. Calling it again only
     * rewrites the same entries. loaded is set last, after every table is filled.
     */
    public void loadCityData() {
        cityNameToCode.put("北京", "101010100");
        cityNameToCode.put("上海", "101020100");
        cityNameToCode.put("天津", "101030100");
        cityNameToCode.put("重庆", "101040100");
        cityNameToCode.put("济南", "101120101");
        cityNameToCode.put("青岛", "101120201");
        cityNameToCode.put("广州", "101280101");
        cityNameToCode.put("深圳", "101280601");
        cityNameToCode.put("杭州", "101210101");
        cityNameToCode.put("南京", "101190101");
        cityNameToCode.put("成都", "101270101");
        cityNameToCode.put("武汉", "101200101");

        cityCodeToName.put("101010100", "北京");
        cityCodeToName.put("101020100", "上海");
        cityCodeToName.put("101030100", "天津");
        cityCodeToName.put("101040100", "重庆");
        cityCodeToName.put("101120101", "济南");
        cityCodeToName.put("101120201", "青岛");
        cityCodeToName.put("101280101", "广州");
        cityCodeToName.put("101280601", "深圳");
        cityCodeToName.put("101210101", "杭州");
        cityCodeToName.put("101190101", "南京");
        cityCodeToName.put("101270101", "成都");
        cityCodeToName.put("101200101", "武汉");

        areaIdToCityCode.put("1101", "101010100");
        areaIdToCityCode.put("3101", "101020100");
        areaIdToCityCode.put("1201", "101030100");
        areaIdToCityCode.put("5001", "101040100");
        areaIdToCityCode.put("3701", "101120101");
        areaIdToCityCode.put("3702", "101120201");
        areaIdToCityCode.put("4401", "101280101");
        areaIdToCityCode.put("4403", "101280601");

        loaded = true;
    }

    /**
     * An area ID missing from the table also gets the default. For example, 杭州 has a name entry
     * but no area entry.
     */
    public String getCityCodeByAreaId(String areaId) {
        if (!loaded) return "101010100";
        if (areaId == null || areaId.isEmpty()) return "101010100";
        return areaIdToCityCode.getOrDefault(areaId, "101010100");
    }

    public String findCityCode(String cityName) {
        if (!loaded) {
            Log.d("WeatherCityLoader", "Data not loaded, returning default ID");
            return "101010100";
        }

        if (cityName == null || cityName.isEmpty()) {
            Log.d("WeatherCityLoader", "City name is null or empty, returning default ID");
            return "101010100";
        }

        Log.d("WeatherCityLoader", "Looking for city: " + cityName + ", total cities loaded: " + cityNameToCode.size());

        // Every occurrence of 市, 区 and 县 is removed. So "广州市" becomes "广州" and matches exactly,
        // while "北京市朝阳区" becomes "北京朝阳", misses both exact lookups and is caught by the partial
        // scan below.
        String cleanName = cityName.replace("市", "").replace("区", "").replace("县", "");

        String cityCode = cityNameToCode.get(cleanName);
        if (cityCode != null) {
            Log.d("WeatherCityLoader", "Found exact match for " + cleanName + " -> " + cityCode);
            return cityCode;
        }

        cityCode = cityNameToCode.get(cityName);
        if (cityCode != null) {
            Log.d("WeatherCityLoader", "Found exact match for " + cityName + " -> " + cityCode);
            return cityCode;
        }

        // Matches in either direction and returns the first hit in HashMap iteration order, which
        // is unspecified. A name made only of the removed characters cleans to an empty string,
        // which every key contains, so it returns whichever entry comes first.
        for (Map.Entry<String, String> entry : cityNameToCode.entrySet()) {
            if (entry.getKey().contains(cleanName) || cleanName.contains(entry.getKey())) {
                Log.d("WeatherCityLoader", "Found partial match: " + entry.getKey() + " -> " + entry.getValue());
                return entry.getValue();
            }
        }

        Log.d("WeatherCityLoader", "No match found for " + cityName + ", returning default ID");
        return "101010100";
    }
}
