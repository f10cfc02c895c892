/*
 * Builds a dialog around a slider: the constructor inflates the buffer layout, binds its slider
 * and wraps the layout root in an AlertDialog created by DialogBuilder. It exposes the dialog,
 * binding and host as final fields and does not show the dialog itself.
 */
package app.danmu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.fsttaf.viq.R;
import com.google.android.material.slider.Slider;

import app.callback.BufferCallback;
import app.dialog.DialogBuilder;
import app.fragment.HostActivity;
import app.ui.SliderBinding;

public final class BufferDialog {

    public final AlertDialog dialog;
    public final SliderBinding binding;
    public final BufferCallback host;

    public BufferDialog(HostActivity host) {
        // The host must also implement BufferCallback, or this cast throws ClassCastException.
        this.host = (BufferCallback) host;

        LayoutInflater inflater = LayoutInflater.from(host);
        View view = inflater.inflate(R.layout.dialog_buffer, null, false);
        int i = R.id.slider;
        Slider slider = (Slider) ViewBindings.findChildViewById(view, i);
        if (slider != null) {
            this.binding = new SliderBinding((FrameLayout) view, slider, 0);
            this.dialog = new DialogBuilder(host, 0).setView(this.binding.getRoot()).create();
            return;
        }
        // Reached only when the slider is absent; the message names the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
