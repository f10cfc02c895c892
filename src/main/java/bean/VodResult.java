/*
 * Holds a site's categories and the filters keyed by type id, and travels between components as
 * one JSON string: writeToParcel serializes the two fields with Gson, and CREATOR parses them
 * back. The list and map getters create and store empty containers on first read, so later
 * additions are kept.
 */
package bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The categories of a site and their filters: {"class":[...],"filters":{"<type_id>":[...]}}. Parcelled
 * as that JSON.
 */
public class VodResult implements Parcelable {

    @SerializedName("class")
    private List<VodItem> types;
    @SerializedName("filters")
    private LinkedHashMap<String, List<VodFilter>> filters;

    public VodResult() {
    }

    public List<VodItem> getTypes() {
        return types == null ? types = new ArrayList<>() : types;
    }

    public void setTypes(List<? extends VodItem> types) {
        // The list passed in is copied, so later changes to it do not reach this object.
        this.types = types == null ? null : new ArrayList<>(types);
    }

    /** The filters by type id. */
    public Map<String, List<VodFilter>> getFilterMap() {
        return filters == null ? filters = new LinkedHashMap<>() : filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two JSON fields are copied into the object that Gson writes.
        VodResult plain = new VodResult();
        plain.types = types;
        plain.filters = filters;
        dest.writeString(new Gson().toJson(plain));
    }

    public static final Creator<VodResult> CREATOR = new Creator<VodResult>() {
        @Override
        public VodResult createFromParcel(Parcel source) {
            VodResult result = new Gson().fromJson(source.readString(), VodResult.class);
            // Gson returns null when the parcel holds a null string, and that becomes an empty
            // result.
            return result == null ? new VodResult() : result;
        }

        @Override
        public VodResult[] newArray(int size) {
            return new VodResult[size];
        }
    };
}
