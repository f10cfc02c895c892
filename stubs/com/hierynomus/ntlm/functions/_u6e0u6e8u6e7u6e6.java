// Stand-in for an obfuscator seed holder placed in a package of a library that is not served here;
// only a leftover string decoder reads it.
package com.hierynomus.ntlm.functions;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6e0u6e8u6e7u6e6 {
    public static int _ۣۣۧۨ;
}
