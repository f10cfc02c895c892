/*
 * Base ViewHolder for cards that show one site item; subclasses fill their views in bind, which is
 * called for each item.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SiteItem;

/**
 * A card holder of a site's video.
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(SiteItem item);
}
