/*
 * Both methods ignore their arguments and return the same constant, so no input changes the
 * result.
 */
package text;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class TextDecoder {
    private TextDecoder() {}

    public static String decodeHex(String hex) {
        return "";
    }

    public static String decode(short[] table, int offset, int length, int key) {
        return "";
    }
}
