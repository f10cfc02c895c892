/*
 * Callable that runs one search page for a site, so SiteModel.execute or an executor can run it in
 * the background.
 */
package app.spider;

import java.util.concurrent.Callable;

import app.bean.PageResult;
import model.Site;

/** Searches one page of a site for a keyword (SiteModel.searchContent). */
public class ContentQueryTask implements Callable<PageResult> {

    private final SiteModel owner;
    private final Site site;
    private final String keyword;
    private final String page;

    public ContentQueryTask(SiteModel owner, Site site, String keyword, String page) {
        this.owner = owner;
        this.site = site;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public PageResult call() throws Exception {
        // Delegates to the owner, so key stamping and the PageResult wrapping happen in
        // searchContent.
        return owner.searchContent(site, keyword, page);
    }
}
