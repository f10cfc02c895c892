/*
 * Holds a feed card's root, title, remarks and image views. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a feed card: root, title, remarks and image.
 */
public final class FeedCardBinding implements ViewBinding {

    /**
     * Fields are typed as View, so callers cast to the widget they need.
     */
    public final View root;
    public final View title;
    public final View remarks;
    public final View image;

    public FeedCardBinding(View root, View title, View remarks, View image) {
        this.root = root;
        this.title = title;
        this.remarks = remarks;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
