/*
 * Base class that every spider extends. Each site operation returns a JSON string, and these
 * defaults return an empty string, while init and destroy do nothing. A subclass therefore
 * overrides only the operations its site supports.
 */
package com.github.catvod.crawler;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * The spider contract: a site of type 3 answers home, category, detail, search and play with the JSON
 * strings of the site API ({"class","filters","list"}, {"page","pagecount","list"}, {"list"},
 * {"url","header","parse"}). The defaults answer nothing.
 */
public class Spider {

    public void init(Context context, String extend) throws Exception {
    }

    public String homeContent(boolean filter) throws Exception {
        return "";
    }

    public String homeVideoContent() throws Exception {
        return "";
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) throws Exception {
        return "";
    }

    public String detailContent(List<String> ids) throws Exception {
        return "";
    }

    public String searchContent(String key, boolean quick) throws Exception {
        return "";
    }

    public String searchContent(String key, boolean quick, String pg) throws Exception {
        // The page is dropped here, so a spider that overrides only the two-argument search
        // returns the same results for every page.
        return searchContent(key, quick);
    }

    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        return "";
    }

    public void destroy() {
    }
}
