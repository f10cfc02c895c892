/*
 * One mutable static int, _۟۟ۤۥۤ, shared by all readers, 0 until assigned.
 */
package com.google.android.material.appbar;

/** Obfuscator leftover: the seed that a string-decoder leftover reads (decodes nothing). */
public class _u6e2u6e2u6e8u6e8 {
    public static int _۟۟ۤۥۤ;
}
