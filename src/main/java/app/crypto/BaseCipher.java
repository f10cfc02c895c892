/*
 * Minimal block-cipher contract: a block size, processing of a single block at given input and
 * output offsets, and reset.
 */
package app.crypto;

/** Leftover block-cipher base (a Bouncy Castle copy that nothing uses): the members the copies call. */
public interface BaseCipher {
    int blockSize();

    int processOneBlock(byte[] in, int inOff, byte[] out, int outOff);

    void reset();
}
