/*
 * Wraps a single view as a ViewBinding without any child lookups; getRoot returns the view passed
 * to the constructor.
 */
package app.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The binding of the info banner included in a player's video surface container (VodItemBinding variant 0). */
public final class VideoInfoBinding implements ViewBinding {
    public final View root;

    public VideoInfoBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
