/*
 * Two static resource helpers: a font-scale check and a colour-list read from a typed array.
 */
package resourcesupport;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.TintTypedArray;

/** Leftover of the text-field copy (material's MaterialResources helpers). */
public final class ResourceSupport {
    private ResourceSupport() {}

    /** Whether the font scale is large enough for compact margins. */
    public static boolean needsCompactMargins(Context context) {
        // The threshold is inclusive: a font scale of 1.3 counts, and 1.2 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /** The colour list at index of the attributes. */
    public static ColorStateList getColorStateList(Context context, TintTypedArray attributes, int index) {
        // The context is not used; the colour list comes straight from the typed array at index.
        return attributes.getColorStateList(index);
    }
}
