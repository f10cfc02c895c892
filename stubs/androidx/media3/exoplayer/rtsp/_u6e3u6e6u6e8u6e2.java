// Stand-in for an obfuscator seed holder placed in a package of a library that is not served here;
// only a leftover string decoder reads it.
package androidx.media3.exoplayer.rtsp;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6e3u6e6u6e8u6e2 {
    public static int _۟ۤۧ۠;
}
