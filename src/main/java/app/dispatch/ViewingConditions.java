/*
 * Holds ten derived inputs of a colour appearance model and builds one shared DEFAULT set when the
 * class loads, using the white point c, the matrix a and the value X() from s0_2. The static block
 * follows the CAM16 viewing-conditions steps: it converts the white point to cone responses,
 * computes the adaptation degree and the luminance factor, and from these derives the background
 * and induction terms stored in the fields.
 */
package app.dispatch;

import p0.s0_2;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;

    public final float backgroundRatio;

    public final float brightnessInduction;

    public final float chromaticFactor;

    public final float chromaInduction;

    public final float[] luminanceAdaptation;

    public final float adaptationRoot;

    public final float adaptationFourthRoot;

    public final float surroundImpact;

    public final float whiteAchromatic;

    public final float zExponent;

    // Default conditions derived from the white point and conversion matrix in s0_2.
    static {
        float[] x = s0_2.c;
        float adaptingLuminance = (float) (((s0_2.X() * 63.66197723675813d) / 100.0d) * 1.0d);
        float[][] matrix = s0_2.a;
        float whiteR = x[0] * matrix[0][0] + x[1] * matrix[0][1] + x[2] * matrix[0][2];
        float whiteG = x[0] * matrix[1][0] + x[1] * matrix[1][1] + x[2] * matrix[1][2];
        float whiteB = x[0] * matrix[2][0] + x[1] * matrix[2][1] + x[2] * matrix[2][2];
        // The condition compares constants, so surround is always 0.69.
        float surround = 1.0f >= 0.9d ? 0.69f : 0.655f;
        // The adaptation degree is clamped to the range 0 to 1; for an adapting luminance of 0 it
        // is about 1 - 0.634 × 0.278 ≈ 0.82.
        float degree = (1.0f - ((float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)) * 0.2777778f) * 1.0f;
        double degreeValue = (double) degree;
        if (degreeValue > 1.0d) {
            degree = 1.0f;
        } else if (degreeValue < 0.0d) {
            degree = 0.0f;
        }
        float[] rgbFactors = new float[3];
        // A white channel of 100 gives a factor of 1 whatever the degree.
        rgbFactors[0] = 100.0f / whiteR * degree + 1.0f - degree;
        rgbFactors[1] = 100.0f / whiteG * degree + 1.0f - degree;
        rgbFactors[2] = 100.0f / whiteB * degree + 1.0f - degree;
        float k = 1.0f / ((adaptingLuminance * 5.0f) + 1.0f);
        float k4 = k * k * k * k;
        float kComplement = 1.0f - k4;
        float fl = (0.1f * kComplement * kComplement * ((float) Math.cbrt(adaptingLuminance * 5.0d))) + (k4 * adaptingLuminance);
        float n = s0_2.X() / x[1];
        double nValue = (double) n;
        float z = ((float) Math.sqrt(nValue)) + 1.48f;
        float nbb = 0.725f / ((float) Math.pow(nValue, 0.2d));
        float[] compressed = {(float) Math.pow(rgbFactors[0] * fl * whiteR / 100.0d, 0.42d), (float) Math.pow(rgbFactors[1] * fl * whiteG / 100.0d, 0.42d), (float) Math.pow(rgbFactors[2] * fl * whiteB / 100.0d, 0.42d)};
        float[] adapted = {(compressed[0] * 400.0f) / (compressed[0] + 27.13f), (compressed[1] * 400.0f) / (compressed[1] + 27.13f), (compressed[2] * 400.0f) / (compressed[2] + 27.13f)};
        // Argument order differs from field order: n fills backgroundRatio, nbb fills both
        // induction fields, and the chromatic factor is fixed at 1.0.
        DEFAULT = new ViewingConditions(n, ((adapted[2] * 0.05f) + ((adapted[0] * 2.0f) + adapted[1])) * nbb, nbb, nbb, surround, 1.0f, rgbFactors, fl, (float) Math.pow(fl, 0.25d), z);
    }

    /**
     * luminanceAdaptation keeps the array passed in, so later changes to that array show through
     * this object.
     */
    public ViewingConditions(float backgroundRatio, float whiteAchromatic, float brightnessInduction, float chromaInduction, float surroundImpact, float chromaticFactor, float[] luminanceAdaptation, float adaptationRoot, float adaptationFourthRoot, float zExponent) {
        this.backgroundRatio = backgroundRatio;
        this.whiteAchromatic = whiteAchromatic;
        this.brightnessInduction = brightnessInduction;
        this.chromaInduction = chromaInduction;
        this.surroundImpact = surroundImpact;
        this.chromaticFactor = chromaticFactor;
        this.luminanceAdaptation = luminanceAdaptation;
        this.adaptationRoot = adaptationRoot;
        this.adaptationFourthRoot = adaptationFourthRoot;
        this.zExponent = zExponent;
    }
}
