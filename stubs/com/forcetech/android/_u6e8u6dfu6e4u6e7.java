// Stand-in for an obfuscator seed holder placed in a package of a library that is not served here;
// only a leftover string decoder reads it.
package com.forcetech.android;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6e8u6dfu6e4u6e7 {
    public static int _ۧۦۤ۠;
}
