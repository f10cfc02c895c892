/*
 * Loads province, city and district records from three JSON assets and links them into a tree.
 * Each district joins its city's districts list by cityCode, and each city joins its province's
 * cities list by provinceCode. The Context constructor runs a fixed order: provinces, cities and
 * districts each fill a code-keyed map, then linkRegions looks parents up in those maps. Fields
 * are typed Object and reused. After the Context constructor, root holds the Context and txtTime
 * the province list; the five-view constructor stores views instead and loads nothing.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.SubtitleView;

import com.google.android.material.slider.Slider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.viewbinding.ViewBinding;
import model.City;
import model.District;
import model.Province;

public final class RegionLoader implements ViewBinding {
    /**
     * Object-typed so both constructors can store unrelated types here. Each use casts to whatever
     * the active constructor stored.
     */
    public Object root; public Object cityMap; public Object txtTime;
    public Object areaMap;
    public Object provinceMap;

    @Override
    public final View getRoot() {
            // Only instances built by the view constructor hold a LinearLayout in root.
            return (LinearLayout) root;
    }

    public RegionLoader(Context context) {
        this.root = context;
        this.provinceMap = new HashMap<String, Province>();
        this.cityMap = new HashMap<String, City>();
        this.areaMap = new HashMap<String, District>();
        // Exceptions from the load steps are logged and swallowed, so construction itself does not
        // throw. If loadProvinces throws, txtTime stays null, and the maps keep whatever was added
        // before the failure.
        try {
            this.txtTime = loadProvinces();
            List<City> cities = loadCities();
            List<District> areas = loadAreas();
            // Must run last, because it resolves parents through provinceMap and cityMap, which
            // the three loads fill.
            linkRegions(cities, areas);
        }
        catch (Exception e) {
            Log.e("CityDataLoader", "Failed to load city data", (Throwable) e);
        }
    }

    /**
     * The parameter names are reused: txtTime is the city list and areaMap the district list. A
     * district whose cityCode matches no city, or a city whose provinceCode matches no province,
     * is left out of the tree. Child lists are created lazily, so a parent with no children keeps
     * a null list, which the last loop counts as 0.
     */
    public final void linkRegions(List<City> txtTime, List<District> areaMap) {
        for (final District district : areaMap) {
            final City value = ((Map<String, City>) this.cityMap).get(district.cityCode);
            if (value != null) {
                if (value.districts == null) {
                    value.districts = new ArrayList<District>();
                }
                value.districts.add(district);
            }
        }
        // The count is every district processed, including any that found no city.
        Log.d("CityDataLoader", "Districts assigned to cities: " + areaMap.size());
        for (final City city : txtTime) {
            final Province value2 = ((Map<String, Province>) this.provinceMap).get(city.provinceCode);
            if (value2 != null) {
                if (value2.cities == null) {
                    value2.cities = new ArrayList<City>();
                }
                value2.cities.add(city);
            }
        }
        Log.d("CityDataLoader", "Cities assigned to provinces: " + txtTime.size());
        // Reads the province list from the field, so it depends on the constructor having stored
        // loadProvinces' result first.
        for (final Province province : (List<Province>) this.txtTime) {
            Log.d("CityDataLoader", "Province: " + province.name + " has " + ((province.cities != null) ? province.cities.size() : 0) + " cities");
        }
    }

    /**
     * Each entry needs string fields code, name and provinceCode. A missing field or malformed
     * JSON throws JSONException, which ends the loop, so the list and map keep the entries parsed
     * before it. A repeated code appears twice in the list, but the later entry replaces the
     * earlier one in cityMap.
     */
    public final List<City> loadCities() {
        final ArrayList<City> list = new ArrayList<City>();
        try {
            final String asset = this.readAsset("cities.json");
            final JSONArray jsonArray = new JSONArray(asset);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final City city = new City(jsonObject.getString("code"), jsonObject.getString("name"), jsonObject.getString("provinceCode"));
                list.add(city);
                ((Map<String, City>) this.cityMap).put(city.code, city);
            }
        }
        catch (JSONException ex) {
            Log.e("CityDataLoader", "Error parsing cities.json", (Throwable)ex);
        }
        return list;
    }

    public final List<District> loadAreas() {
        final List<District> list = new ArrayList<District>();
        try {
            final String asset = this.readAsset("areas.json");
            final JSONArray jsonArray = new JSONArray(asset);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final District district = new District(jsonObject.getString("code"), jsonObject.getString("name"), jsonObject.getString("cityCode"));
                // The value is discarded. Its only effect is that an entry lacking provinceCode
                // raises JSONException and stops the parse.
                jsonObject.getString("provinceCode");
                list.add(district);
                ((Map<String, District>) this.areaMap).put(district.code, district);
            }
        }
        catch (JSONException ex) {
            Log.e("CityDataLoader", "Error parsing areas.json", (Throwable)ex);
        }
        return list;
    }

    public final List<Province> loadProvinces() {
        final ArrayList<Province> list = new ArrayList<Province>();
        try {
            final String asset = this.readAsset("provinces.json");
            final JSONArray jsonArray = new JSONArray(asset);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Province province = new Province(jsonObject.getString("code"), jsonObject.getString("name"));
                list.add(province);
                ((Map<String, Province>) this.provinceMap).put(province.code, province);
            }
        }
        catch (JSONException ex) {
            Log.e("CityDataLoader", "Error parsing provinces.json", (Throwable)ex);
        }
        return list;
    }

    /**
     * Reads the whole asset as UTF-8 and appends lines without separators, since readLine strips
     * line breaks and JSON does not need them. On IOException the error is logged and the text
     * read so far is returned.
     */
    public final String readAsset(final String name) {
        final StringBuilder sb = new StringBuilder();
        try {
            final InputStream open = ((Context)this.root).getAssets().open(name);
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open, "UTF-8"));
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            bufferedReader.close();
            open.close();
        }
        catch (IOException ex) {
            Log.e("CityDataLoader", "Error reading " + name, (Throwable)ex);
        }
        return sb.toString();
    }

    /**
     * Stores views in the shared fields and skips all asset loading.
     */
    public RegionLoader(LinearLayout root, TextView txtTime, TextView provinceMap, SubtitleView cityMap, Slider areaMap) {
        this.root = root;
        this.cityMap = cityMap;
        this.txtTime = txtTime;
        this.areaMap = areaMap;
        this.provinceMap = provinceMap;
    }
}
