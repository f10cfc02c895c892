/*
 * Adapts VideoPresenter's click hooks to an OnItemListener. A click calls onItemClicked, and a
 * long click returns whatever onItemLongClicked returns. The listener is fixed at construction and
 * is not checked for null.
 */
package ui.presenter;

import app.model.SiteItem;

/**
 * The poster card of a result grid (the card of {@link presenter.VideoPresenter}) with its own
 * listener names.
 */
public class SiteItemPresenter extends presenter.VideoPresenter {

    public interface OnItemListener {
        void onItemClicked(SiteItem item);

        boolean onItemLongClicked(SiteItem item);
    }

    private final OnItemListener listener;

    public SiteItemPresenter(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onClick(SiteItem item) {
        listener.onItemClicked(item);
    }

    @Override
    protected boolean onLongClick(SiteItem item) {
        return listener.onItemLongClicked(item);
    }
}
