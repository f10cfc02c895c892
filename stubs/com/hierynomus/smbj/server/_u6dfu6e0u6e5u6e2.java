// Stand-in for an obfuscator seed holder placed in a package of a library that is not served here;
// only a leftover string decoder reads it.
package com.hierynomus.smbj.server;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6dfu6e0u6e5u6e2 {
    public static int _۟ۦۦۤۧ;
}
