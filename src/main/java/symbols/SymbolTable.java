/*
 * read ignores its table, offset, length and key and returns the same constant for every call.
 */
package symbols;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class SymbolTable {
    private SymbolTable() {
    }

    public static String read(short[] table, int offset, int length, int key) {
        return "";
    }
}
