/*
 * Long-click counterpart of the card click listener: kind picks the holder type, and that holder's
 * listener decides whether the press is consumed.
 */
package app.actions;

import android.view.View;

import app.home.FeedCardHolder;
import app.home.GridCardHolder;
import app.model.SiteItem;

/**
 * A long press on a site-video card: kind 1 a feed card, any other a grid card; goes to the card's listener.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final Object holder;
    public final SiteItem item;
    public final int kind;

    public ItemLongClickListener(Object holder, SiteItem item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Here kind 1 marks a feed card, unlike kind 3 for clicks; any other kind is handled as a
        // grid card, and a mismatched holder throws ClassCastException.
        if (kind == 1) return ((FeedCardHolder) holder).listener.onSiteLongClick(item);
        return ((GridCardHolder) holder).listener.onSiteLongClick(item);
    }
}
