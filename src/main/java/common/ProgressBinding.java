/*
 * A ViewBinding whose root is a single ProgressBar; it also carries an int variant, which this
 * class only stores.
 */
package common;

import android.view.View;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of a lone ProgressBar (a loading indicator inside a larger layout).
 */
public class ProgressBinding implements ViewBinding {

    public final int variant;
    public final ProgressBar rootView;

    public ProgressBinding(ProgressBar rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
