/*
 * Long-click listener that casts the stored holder to RelativeCardHolder, passes the site item to
 * that holder's listener and returns the listener's answer as the consumed flag.
 */
package app.actions;

import android.view.View;

import app.home.RelativeCardHolder;
import app.model.SiteItem;

/**
 * A long press on a relative card (kind 2): goes to the card's listener.
 */
public final class CardLongClickListener implements View.OnLongClickListener {

    public final Object holder;
    public final SiteItem item;
    public final int kind;

    public CardLongClickListener(Object holder, SiteItem item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // A holder of any other type throws ClassCastException here.
        return ((RelativeCardHolder) holder).listener.onSiteLongClick(item);
    }
}
