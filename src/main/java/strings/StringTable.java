/*
 * lookup ignores all four arguments and returns the same constant for every call.
 */
package strings;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class StringTable {
    private StringTable() {
    }

    public static String lookup(short[] table, int offset, int length, int key) {
        return "";
    }
}
