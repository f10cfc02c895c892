/*
 * Pairs one site with one page of its items.
 */
package app.bean;

import java.util.ArrayList;
import java.util.List;

import model.Site;
import app.model.SiteItem;

/** One page of videos of one site (a search or category page). */
public class PageResult {

    public List<SiteItem> items;
    private final Site site;

    public PageResult(Site site, List<SiteItem> items) {
        this.site = site;
        // A null list becomes an empty one, so code reading items can iterate without a null
        // check.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public Site getSite() {
        return site;
    }
}
