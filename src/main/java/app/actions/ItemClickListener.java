/*
 * Click listener that picks the holder type by kind, casts the stored holder to that type and
 * passes the site item to its listener.
 */
package app.actions;

import android.view.View;

import app.home.FeedCardHolder;
import app.home.GridCardHolder;
import app.model.SiteItem;

/**
 * A click on a site-video card: kind 3 a feed card, any other a grid card; goes to the card's listener.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final Object holder;
    public final SiteItem item;
    public final int kind;

    public ItemClickListener(Object holder, SiteItem item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 3 means FeedCardHolder; every other kind, 1 for example, casts to GridCardHolder. A
        // kind that does not match the holder throws ClassCastException.
        if (kind == 3) ((FeedCardHolder) holder).listener.onSiteClick(item);
        else ((GridCardHolder) holder).listener.onSiteClick(item);
    }
}
