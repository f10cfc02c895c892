/*
 * Contract for a cipher that reports its block size and processes whole blocks.
 */
package app.crypto;

public interface BlockCipher extends BaseCipher {
    int getBlockSize();

    int processBlock(byte[] in, int inOff, int blockCount, byte[] out, int outOff);
}
