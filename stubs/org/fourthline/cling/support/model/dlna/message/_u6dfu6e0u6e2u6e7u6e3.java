// Stand-in for an obfuscator seed holder placed in a package of a library that is not served here;
// only a leftover string decoder reads it.
package org.fourthline.cling.support.model.dlna.message;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6dfu6e0u6e2u6e7u6e3 {
    public static int _ۣ۟۠۠۠;
}
