/*
 * Holds the theme-change screen's views as final fields filled by the constructor. There is no
 * inflate here, so whoever inflates the layout must look up and pass in every view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_theme_change: six layout buttons and two player-UI buttons.
 */
public final class ActivityThemeChangeBinding implements ViewBinding {
    /**
     * The scrolling root returned by getRoot; the buttons are laid out inside it.
     */
    public final NestedScrollView root;
    public final TextView buttonFeature1;
    public final TextView buttonFeature2;
    public final TextView buttonFeature3;
    public final TextView buttonFeature4;
    public final TextView buttonFeature5;
    public final TextView buttonFeature6;
    /**
     * Feature and player UI buttons are separate fields. Adding a choice means adding a field, a
     * constructor parameter and its assignment, in the same order.
     */
    public final TextView buttonPlayerUI1;
    public final TextView buttonPlayerUI2;

    public ActivityThemeChangeBinding(NestedScrollView root, TextView buttonFeature1, TextView buttonFeature2, TextView buttonFeature3,
            TextView buttonFeature4, TextView buttonFeature5, TextView buttonFeature6, TextView buttonPlayerUI1, TextView buttonPlayerUI2) {
        this.root = root;
        this.buttonFeature1 = buttonFeature1;
        this.buttonFeature2 = buttonFeature2;
        this.buttonFeature3 = buttonFeature3;
        this.buttonFeature4 = buttonFeature4;
        this.buttonFeature5 = buttonFeature5;
        this.buttonFeature6 = buttonFeature6;
        this.buttonPlayerUI1 = buttonPlayerUI1;
        this.buttonPlayerUI2 = buttonPlayerUI2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
