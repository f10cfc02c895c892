/*
 * Applies a text appearance style resource to a TextView through TextViewCompat, which covers the
 * differences between platform API levels.
 */
package textsupport;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Leftover of the text-field copy: TextViewCompat.setTextAppearance. */
public final class TextViewSupport {
    private TextViewSupport() {}

    public static void applyTextAppearance(TextView view, int resId) {
        TextViewCompat.setTextAppearance(view, resId);
    }
}
