/*
 * Digest that also reports its internal block length in bytes.
 */
package app.crypto;

public interface ExtendedDigest extends Digest {
    int getByteLength();
}
