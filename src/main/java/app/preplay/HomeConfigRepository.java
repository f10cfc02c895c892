/*
 * Holds the grid-home entries of the backend config as one volatile list reference that setList
 * swaps and getList returns; null is stored as an empty list, so getList never returns null.
 */
package app.preplay;

import com.ixtevex.android.tv.lvdou.bean.Adm;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid-home entries of the backend's app config (filled by SiteConfigManager).
 */
public final class HomeConfigRepository {
    private static volatile List<Adm.DataBean.HomeConfigBean> list = new ArrayList<>();

    public static List<Adm.DataBean.HomeConfigBean> getList() {
        return list;
    }

    public static void setList(List<Adm.DataBean.HomeConfigBean> entries) {
        // Keeps the caller's list itself, not a copy.
        list = entries == null ? new ArrayList<>() : entries;
    }
}
