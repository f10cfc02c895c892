/*
 * Returns an empty string for every call; none of its arguments are read.
 */
package unpack;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class Unpacker {
    private Unpacker() {
    }

    public static String unpack(short[] table, int offset, int length, int key) {
        return "";
    }
}
