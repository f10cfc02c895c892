/*
 * Stateless holder of ۦۦ(), which returns the constant -1 on every call.
 */
package com.bumptech.glide;

/** Obfuscator leftover: an opaque predicate. */
public final class _u6e8u6e2u6e5u6e0 {
    private _u6e8u6e2u6e5u6e0() {
    }

    /** Always negative, so the junk branch that tests it for {@code >= 0} is skipped. */
    public static int ۦۦ() {
        return -1;
    }
}
