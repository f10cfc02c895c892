// Stand-in for an obfuscator seed holder placed in a package of a library that is not served here;
// only a leftover string decoder reads it.
package com.hierynomus.smbj.transport.tcp.tunnel;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6dfu6e6u6e6u6e4u6e0 {
    public static int _ۣ۟ۤ۠ۡ;
}
