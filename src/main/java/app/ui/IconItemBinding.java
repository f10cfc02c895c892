/*
 * Groups a LinearLayout root with an ImageView and a TextView for one icon item. The caller builds
 * it through the constructor, since no inflate or bind method exists in this class, and getRoot
 * returns rootLayout through getRootLayout.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class IconItemBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout rootLayout;

    public final ImageView iconView;

    public final TextView titleView;

    public LinearLayout getRootLayout() {
        // Both branches return rootLayout, so the variant has no effect on the result.
        switch (variant) {
            case 0: return rootLayout;
            default: return rootLayout;
        }
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0: return getRootLayout();
            default: return getRootLayout();
        }
    }

    public IconItemBinding(LinearLayout rootLayout, ImageView iconView, TextView titleView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }

}
