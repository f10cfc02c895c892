/*
 * Holds two index-aligned lists of 19 ARGB colors, built once in a static block, and picks one
 * from the first list for a given string.
 */
package app.util;

import java.util.ArrayList;

public final class ColorPalette {

    /** 19 Material accent colors. */
    public static final ArrayList<Integer> darkPalette = new ArrayList<>();

    /** Darker shades of the colors in {@link #darkPalette}, in the same order. */
    public static final ArrayList<Integer> lightPalette;

    static {
        darkPalette.add(0xFFF44336);
        darkPalette.add(0xFFE91E63);
        darkPalette.add(0xFF9C27B0);
        darkPalette.add(0xFF673AB7);
        darkPalette.add(0xFF3F51B5);
        darkPalette.add(0xFF2196F3);
        darkPalette.add(0xFF03A9F4);
        darkPalette.add(0xFF00BCD4);
        darkPalette.add(0xFF009688);
        darkPalette.add(0xFF4CAF50);
        darkPalette.add(0xFF8BC34A);
        darkPalette.add(0xFFCDDC39);
        darkPalette.add(0xFFFFEB3B);
        darkPalette.add(0xFFFFC107);
        darkPalette.add(0xFFFF9800);
        darkPalette.add(0xFFFF5722);
        darkPalette.add(0xFF795548);
        darkPalette.add(0xFF9E9E9E);
        darkPalette.add(0xFF607D8B);

        // Filled in the same order as darkPalette, so index i in both lists names matching
        // entries; the two lists must keep equal length for that pairing to hold.
        lightPalette = new ArrayList<>();
        lightPalette.add(0xFFD32F2F);
        lightPalette.add(0xFFC2185B);
        lightPalette.add(0xFF7B1FA2);
        lightPalette.add(0xFF512DA8);
        lightPalette.add(0xFF303F9F);
        lightPalette.add(0xFF1976D2);
        lightPalette.add(0xFF0288D1);
        lightPalette.add(0xFF0097A7);
        lightPalette.add(0xFF00796B);
        lightPalette.add(0xFF388E3C);
        lightPalette.add(0xFF689F38);
        lightPalette.add(0xFFAFB42B);
        lightPalette.add(0xFFFBC02D);
        lightPalette.add(0xFFFFA000);
        lightPalette.add(0xFFF57C00);
        lightPalette.add(0xFFE64A19);
        lightPalette.add(0xFF5D4037);
        lightPalette.add(0xFF616161);
        lightPalette.add(0xFF455A64);
    }

    /**
     * Get a deterministic color from the dark palette based on a hash of the string.
     */
    public static int colorFor(String text) {
        // The string's hashCode is brought into range with abs and a modulus of the list size, so
        // equal strings get the same color; e.g. "a" hashes to 97, and 97 % 19 = 2 picks the third
        // entry. A null text throws NullPointerException.
        return darkPalette.get(Math.abs(text.hashCode()) % darkPalette.size());
    }
}
