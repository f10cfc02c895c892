/*
 * A class that cannot be instantiated; its one static method ignores its table, offset, length and
 * key and always returns an empty string.
 */
package org.fourthline.cling;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class _u6dfu6dfu6e3u6e6 {
    private _u6dfu6dfu6e3u6e6() {
    }

    public static String _ۨۢۨۤ(short[] table, int offset, int length, int key) {
        return "";
    }
}
