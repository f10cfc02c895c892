/*
 * Only a holder for the Listener interface; the private constructor blocks instances.
 */
package app.presenter;

import app.model.SiteItem;

/**
 * The site-video cards (app.home's holders) report to a {@link Listener}.
 */
public final class SitePresenter {

    private SitePresenter() {
    }

    public interface Listener {
        void onSiteClick(SiteItem item);

        boolean onSiteLongClick(SiteItem item);
    }
}
