/*
 * Wraps one view as a ViewBinding with nothing to look up; getRoot returns exactly the view given
 * to the constructor.
 */
package app.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The binding of the control bar included in a player's video surface container (VodItemBinding variant 0). */
public final class VideoControlBinding implements ViewBinding {
    public final View root;

    public VideoControlBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
