/*
 * Binds a LinearLayout root to two child views and a variant number. Each child is stored under
 * two names, so either naming reads the same views.
 */
package app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A binding of a LinearLayout root with two views. The favourites screen (variant 6) gives it its
 * list and toolbar; the password dialog (variant 8) its input and button. Each pair of fields
 * names the same two views.
 */
public final class KeepBinding implements ViewBinding {

    /**
     * Stored only; nothing here uses it.
     */
    public final int variant;
    public final LinearLayout root;
    public final View recycler;
    public final View toolbar;
    public final View input;
    public final View button;

    public KeepBinding(LinearLayout root, View first, View second, int variant) {
        this.variant = variant;
        this.root = root;
        // recycler and input are the same view, as are toolbar and button, so writing through one
        // name affects the other.
        this.recycler = first;
        this.toolbar = second;
        this.input = first;
        this.button = second;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
