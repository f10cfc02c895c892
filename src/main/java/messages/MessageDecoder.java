/*
 * A non-instantiable holder whose decode ignores all four arguments and returns the same constant
 * every time.
 */
package messages;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class MessageDecoder {
    private MessageDecoder() {
    }

    public static String decode(short[] table, int offset, int length, int key) {
        return "";
    }
}
