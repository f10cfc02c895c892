/*
 * Returns an empty string for any arguments; the data, offset, length and key are never read, and
 * the class has no state.
 */
package chars;

/**
 * Stand-in for the obfuscator's hidden-string decoder that ItemLoadTask calls: it decodes nothing
 * and returns an empty string (the hidden text stays hidden).
 */
public final class CharDecoder {
    private CharDecoder() {}

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        return "";
    }
}
