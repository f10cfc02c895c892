// Stand-in for an obfuscator seed holder placed in a package of a library that is not served here;
// only a leftover string decoder reads it.
package com.hierynomus.spnego;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class u6e5u6e7u6e6u6e5 {
    public static int _۟ۧۢ۟ۥ;
}
