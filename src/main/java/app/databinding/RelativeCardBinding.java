/*
 * Holds a wide card's root, title and image views. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a relative (wide) card: root, title and image.
 */
public final class RelativeCardBinding implements ViewBinding {

    /**
     * Typed as plain View, like the other fields; callers cast as needed.
     */
    public final View root;
    public final View title;
    public final View image;

    public RelativeCardBinding(View root, View title, View image) {
        this.root = root;
        this.title = title;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
