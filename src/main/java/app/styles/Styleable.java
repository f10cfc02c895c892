/*
 * Holds a shared static styleable index array that starts empty.
 */
package app.styles;

/** Leftover of ConstraintLayout's CustomAttribute styleable that StyleAttribute reads; holds no attributes. */
public final class Styleable {
    public static int[] styleAttribute = new int[0];
}
