/*
 * Holds one category's id, name, flag and filters, with getters that map null to empty values.
 * setFilters also derives the filterVisible state, and getParams builds the starting key-to-value
 * map of filter choices from the filters' init values.
 */
package bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A category of a site: {"type_id","type_name","type_flag"} with its filters. */
public class VodItem {

    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;
    /** "1" marks a folder (a category opened from a folder item). */
    @SerializedName("type_flag")
    private String flag;
    @SerializedName("filters")
    private List<VodFilter> filters;
    /** Whether the filter bar shows; null when the category has no filters. */
    public transient Boolean filterVisible;

    public String getTypeId() {
        return TextUtils.isEmpty(typeId) ? "" : typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return TextUtils.isEmpty(typeName) ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFlag() {
        return TextUtils.isEmpty(flag) ? "" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /** Marks the category as a folder. */
    public void markFolder() {
        setFlag("1");
    }

    public List<VodFilter> getFilters() {
        // Gives a new empty list when no filters are set; that list is not stored back.
        return filters == null ? new ArrayList<>() : filters;
    }

    public void setFilters(List<VodFilter> filters) {
        this.filters = filters;
        // A null or empty list gives null, meaning no filter bar. Any filter starts the bar
        // hidden, with FALSE.
        this.filterVisible = filters == null || filters.isEmpty() ? null : Boolean.FALSE;
    }

    /** The starting filter values: each filter's init value (or its first value) by key. */
    public HashMap<String, String> getParams() {
        // Only filters with a non-empty init are included. For a filter sort with init hits and a
        // filter area with an empty init, the map is {sort=hits}.
        HashMap<String, String> params = new HashMap<>();
        for (VodFilter filter : getFilters()) {
            if (!filter.getInit().isEmpty()) params.put(filter.getKey(), filter.getInit());
        }
        return params;
    }
}
