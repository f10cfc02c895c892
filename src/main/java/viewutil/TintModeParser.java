/*
 * Passes a tint-mode attribute value and a fallback mode straight to Material's internal
 * ViewUtils.parseTintMode and returns its result.
 */
package viewutil;

import android.graphics.PorterDuff;

/** Leftover of the text-field copy: material's ViewUtils.parseTintMode. */
public final class TintModeParser {
    private TintModeParser() {}

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return com.google.android.material.internal.ViewUtils.parseTintMode(value, defaultMode);
    }
}
