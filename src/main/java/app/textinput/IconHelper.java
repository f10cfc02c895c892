/*
 * Static helpers for the icon buttons of a text-input layout: tint, size, scale type and click
 * setup. The layout and tint arguments are passed in but only some helpers use them.
 */
package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/** Leftover of the text-field copy (material's package-private IconHelper): the icon helpers StartIconContainer calls. */
final class IconHelper {
    private IconHelper() {}

    static void initialize(CheckableImageButton icon) {
        // Turns off long-clicking until a long-click listener is attached.
        icon.setLongClickable(false);
    }

    static ImageView.ScaleType convertScaleType(int type) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        // Indexes ScaleType's declared order, so 0 gives MATRIX and 5 gives CENTER. Out-of-range
        // values such as -1 fall back to CENTER.
        return type >= 0 && type < types.length ? types[type] : ImageView.ScaleType.CENTER;
    }

    static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        icon.setImageTintList(tint);
        // A null mode keeps the tint mode the button already has.
        if (mode != null) icon.setImageTintMode(mode);
    }

    /**
     * Only asks the button to refresh its drawable state.
     */
    static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        icon.refreshDrawableState();
    }

    static void setIconSize(CheckableImageButton icon, int size) {
        // Sets a minimum size, so the button can still grow larger than this.
        icon.setMinimumWidth(size);
        icon.setMinimumHeight(size);
    }

    static void setIconOnClickListener(CheckableImageButton icon, View.OnClickListener click, View.OnLongClickListener longClick) {
        icon.setOnClickListener(click);
        // The button stays clickable when it has only a long-click listener, so presses still
        // reach it.
        icon.setClickable(click != null || longClick != null);
    }

    static void setIconOnLongClickListener(CheckableImageButton icon, View.OnLongClickListener longClick) {
        icon.setOnLongClickListener(longClick);
        // Removing the listener also turns long-clicking off.
        icon.setLongClickable(longClick != null);
    }
}
