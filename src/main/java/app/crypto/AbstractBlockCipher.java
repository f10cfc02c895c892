/*
 * Runs a multi-block request as repeated single-block calls to processOneBlock, and reports the
 * block size from blockSize().
 */
package app.crypto;

public abstract class AbstractBlockCipher implements BlockCipher {
    @Override
    public final int processBlock(byte[] in, int inOff, int blockCount, byte[] out, int outOff) {
        int blockSize = blockSize();
        int processed = 0;
        for (int i = 0; i != blockCount; i++) {
            // Input advances by blockSize for each block, and output by the count each call
            // returns; three 16-byte blocks return 48.
            processed += processOneBlock(in, inOff, out, outOff + processed);
            inOff += blockSize;
        }
        return processed;
    }

    @Override
    public final int getBlockSize() {
        return blockSize();
    }
}
