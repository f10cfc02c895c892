/*
 * Cannot be instantiated; its single static method discards its String argument and always returns
 * the same constant.
 */
package me.jessyan.autosize.external;

/** Stand-in for an obfuscator string decoder: it decodes nothing and returns an empty string. */
public final class _u6dfu6dfu6e3u6e3u6e5 {
    private _u6dfu6dfu6e3u6e3u6e5() {
    }

    public static String _ۢۧۤ۠(String text) {
        return "";
    }
}
