/*
 * Holds one public static int that any class may read or write; there are no methods.
 */
package org.mozilla.javascript.xml;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6e0u6e0u6e8u6e8 {
    public static int _۟ۢ۠ۢۤ;
}
