/*
 * Holds a grid card's root view, its four text labels and its image view. getRoot returns the
 * card's root.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a grid card: root, title, year, tag, remarks and image.
 */
public final class GridCardBinding implements ViewBinding {

    public final View root;
    public final TextView title;
    public final TextView year;
    public final TextView tagText;
    public final TextView remarks;
    /**
     * Typed as a plain View, so callers must cast it before setting a picture.
     */
    public final View image;

    public GridCardBinding(View root, TextView title, TextView year, TextView tagText, TextView remarks, View image) {
        this.root = root;
        this.title = title;
        this.year = year;
        this.tagText = tagText;
        this.remarks = remarks;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
