/*
 * Returns an empty string from _ۣ۟ۨۦ for any table, offset, length and key; the class has no
 * state.
 */
package com.hierynomus.smbj.connection;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class _u6dfu6dfu6e6u6e0u6e2 {
    private _u6dfu6dfu6e6u6e0u6e2() {
    }

    public static String _ۣ۟ۨۦ(short[] table, int offset, int length, int key) {
        return "";
    }
}
