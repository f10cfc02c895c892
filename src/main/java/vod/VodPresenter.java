/*
 * Routes VideoPresenter's click hooks to a Listener given at construction. A click calls
 * onVideoSelected, and a long click hands onItemLongClick's boolean back to VideoPresenter.
 */
package vod;

import app.model.SiteItem;

import presenter.VideoPresenter;

/**
 * The simple home's poster card (the card of {@link VideoPresenter}) with its own listener names.
 */
public class VodPresenter extends VideoPresenter {

    public interface Listener {
        void onVideoSelected(SiteItem item);

        boolean onItemLongClick(SiteItem item);
    }

    private final Listener listener;

    public VodPresenter(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onClick(SiteItem item) {
        listener.onVideoSelected(item);
    }

    @Override
    protected boolean onLongClick(SiteItem item) {
        return listener.onItemLongClick(item);
    }
}
