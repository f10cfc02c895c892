/*
 * Maps one JSON video entry. Text getters return trimmed text or "" in place of null.
 */
package app.model;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a site list ({"vod_id","vod_name","vod_pic","vod_remarks","vod_year","vod_tag", ...}) with the key of its
 * site.
 */
public class SiteItem {

    @SerializedName("vod_id")
    private String id;
    @SerializedName("vod_name")
    private String name;
    @SerializedName("vod_pic")
    private String pic;
    @SerializedName("vod_remarks")
    private String remarks;
    @SerializedName("vod_year")
    private String year;
    @SerializedName("type_name")
    private String typeName;
    /** The tag text; "folder" marks an item that opens a category instead of a video. */
    @SerializedName("vod_tag")
    public String tag;
    /** The key of the site the item comes from. */
    @SerializedName("site_key")
    private String key;

    /**
     * Example: "  Title " gives "Title", and null or "" gives "". A whitespace-only value trims to
     * "".
     */
    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "" : value.trim();
    }

    public String getId() {
        return text(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return text(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return text(pic);
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemarks() {
        return text(remarks);
    }

    public String getYear() {
        return text(year);
    }

    public String getTypeName() {
        return text(typeName);
    }

    public String getTagText() {
        return text(tag);
    }

    public boolean isFolder() {
        // Compares the raw tag, so " folder" or "Folder" is not a folder even though getTagText
        // shows "folder" for the first.
        return "folder".equals(tag);
    }

    /** The name view shows only when there is a name. */
    public int getNameVisibility() {
        // Uses the trimmed name, so a name of only spaces hides the view.
        return getName().isEmpty() ? View.GONE : View.VISIBLE;
    }

    /** The site key; an item without one belongs to the home site. */
    public String getKey() {
        // The fallback is looked up on each call and never stored, so it follows the current home
        // site; a blank key is treated as missing.
        return TextUtils.isEmpty(key) ? config.ConfigRegistry.Holder.INSTANCE.getHome().getKey() : key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
