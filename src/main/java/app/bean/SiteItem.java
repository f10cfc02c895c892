package app.bean;

/**
 * app.model.SiteItem under the name the search list uses; the parsers make items of this class, so
 * each item is also a bean.SiteItem, model.SiteItem and app.model.SiteItem.
 */
public class SiteItem extends bean.SiteItem {
}
