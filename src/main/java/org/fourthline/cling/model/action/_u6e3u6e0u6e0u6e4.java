/*
 * A class that cannot be instantiated; its one static method ignores all four of its arguments and
 * always returns an empty string.
 */
package org.fourthline.cling.model.action;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class _u6e3u6e0u6e0u6e4 {
    private _u6e3u6e0u6e0u6e4() {
    }

    public static String _۟ۧۢۡۥ(short[] table, int offset, int length, int key) {
        return "";
    }
}
