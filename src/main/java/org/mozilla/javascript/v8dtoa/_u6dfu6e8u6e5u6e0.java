/*
 * Holds one public static int that any class may read or write; there are no methods.
 */
package org.mozilla.javascript.v8dtoa;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6dfu6e8u6e5u6e0 {
    public static int ۥۣۧۨ;
}
