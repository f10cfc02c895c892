/*
 * Parses and exposes a category's filter definitions. fromJson turns a JSON array into filters,
 * and every getter turns a null or empty field into an empty string or an empty list, so callers
 * need no null checks. Only init can change after parsing.
 */
package bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** A filter of a category: {"key","name","init","value":[{"n","v"}]}. */
public class VodFilter {

    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("init")
    private String init;
    @SerializedName("value")
    private List<Value> value;

    /** The filters of a JSON array; empty for blank or bad text. */
    public static List<VodFilter> fromJson(String json) {
        // Null or empty text returns an empty list before Gson is called.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<VodFilter> list = new Gson().fromJson(json, new TypeToken<List<VodFilter>>() {}.getType());
            // Gson yields null for a JSON null, and that also becomes an empty list.
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public String getKey() {
        return TextUtils.isEmpty(key) ? "" : key;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getInit() {
        return TextUtils.isEmpty(init) ? "" : init;
    }

    /** Sets the chosen value (the category page keeps the user's choice here). */
    public void setInit(String init) {
        this.init = init;
    }

    public List<Value> getValue() {
        // The empty list is new on each call and is not stored, so items added to it are lost.
        return value == null ? new ArrayList<>() : value;
    }

    /** One choice: its label n and its value v. */
    public static class Value {
        @SerializedName("n")
        private String n;
        @SerializedName("v")
        private String v;

        public String getN() {
            return TextUtils.isEmpty(n) ? "" : n;
        }

        public String getV() {
            return TextUtils.isEmpty(v) ? "" : v;
        }
    }
}
