package app.spider;

/** SiteModel under the name the search list uses. */
public class ContentViewModel extends SiteModel {
}
