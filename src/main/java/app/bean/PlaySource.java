/*
 * Immutable value that holds a key, a site and a URL, all set once in the constructor and read
 * through getters.
 */
package app.bean;

import model.Site;

/** A play address of a site: the site key, the site and the URL. */
public class PlaySource {

    private final String key;
    private final Site site;
    private final String url;

    public PlaySource(String key, Site site, String url) {
        this.key = key;
        this.site = site;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public Site getSite() {
        return site;
    }

    public String getUrl() {
        return url;
    }
}
