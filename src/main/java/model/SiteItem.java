package model;

/** app.model.SiteItem under the name the listeners use. */
public class SiteItem extends app.model.SiteItem {
}
