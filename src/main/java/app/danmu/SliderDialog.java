/*
 * Creates a Material Slider in code and keeps it with the activity and the listener. This class
 * builds no dialog itself, and dialog stays null until something assigns it.
 */
package app.danmu;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;

/**
 * A slider whose value goes to the listener and is saved (DialogClickListener kind 12).
 */
public class SliderDialog {

    /** Told of the chosen value. */
    public interface Listener {
        void onValueChanged(int value);
    }

    public final Activity activity;
    public final Listener listener;
    public final Binding binding;
    public AlertDialog dialog;

    public SliderDialog(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // The slider is built directly rather than inflated, so it has the Slider's default range
        // and value until it is configured.
        this.binding = new Binding(new Slider(activity));
    }

    /** The dialog's slider. */
    public static final class Binding {
        /**
         * Typed as View, so users cast it to Slider before reading its value.
         */
        public final View slider;

        public Binding(View slider) {
            this.slider = slider;
        }
    }
}
