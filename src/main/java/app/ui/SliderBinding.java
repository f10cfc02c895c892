/*
 * Pairs the dialog's FrameLayout root with its Slider behind the ViewBinding interface; the caller
 * finds both views and passes them in, and getRoot returns the frame.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/** The views of dialog_buffer: a FrameLayout holding the slider. */
public final class SliderBinding implements ViewBinding {
    public final FrameLayout root;
    public final Slider slider;

    public SliderBinding(FrameLayout root, Slider slider, int kind) {
        this.root = root;
        this.slider = slider;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
