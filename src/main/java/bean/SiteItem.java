package bean;

/** app.model.SiteItem under the name the home fragments use. */
public class SiteItem extends model.SiteItem {
}
