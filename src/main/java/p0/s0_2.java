/*
 * Public constant tables and one fixed luminance value for colour-appearance calculations, with no
 * computation here. Every reader shares the same arrays, so a write to them is seen everywhere.
 */
package p0;

/** Leftover of a copy of androidx.core's package-private CAM16 helpers (CamUtils), read by app.dispatch.ViewingConditions. */
public final class s0_2 {
    /** The D65 white point in XYZ. */
    public static final float[] c = {95.047f, 100.0f, 108.883f};
    /** XYZ to CAM16 RGB. */
    public static final float[][] a = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};

    /** The Y of L* 50 (the default background). */
    public static float X() {
        return 18.418652f;
    }
}
