/*
 * Adds the video list and page count to VodResult. Both getters handle missing JSON fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What a site answers for home, a category, detail or search: the categories and filters of
 * bean.VodResult, the videos ("list") and the page numbers. The parsers are model.HomeResult's.
 */
public class HomeResult extends bean.VodResult {

    @SerializedName("list")
    private List<SiteItem> list;
    @SerializedName("pagecount")
    private Integer pageCount;

    public List<SiteItem> getList() {
        // A missing list is replaced by an empty one that is kept, so items added to it stay.
        return list == null ? list = new ArrayList<>() : list;
    }

    public void setList(List<SiteItem> list) {
        this.list = list;
    }

    public int getPageCount() {
        // 0 when the answer has no pagecount.
        return pageCount == null ? 0 : pageCount;
    }
}
