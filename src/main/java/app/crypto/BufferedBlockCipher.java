/*
 * Wraps a BaseCipher with a one-block byte buffer in which bufOffset counts the pending bytes.
 * doFinal flushes those bytes, and reset zeroes the buffer and resets the cipher. A cipher that is
 * not a BlockCipher gets an 8-byte buffer.
 */
package app.crypto;

public final class BufferedBlockCipher {
    public boolean forEncryption;
    public BaseCipher cipher;
    public BlockCipher blockCipher;
    public byte[] buf;
    public int bufOffset;
    public boolean closed;
    public boolean streamMode;

    public BufferedBlockCipher(BaseCipher baseCipher) {
        this.cipher = baseCipher;
        if (baseCipher instanceof BlockCipher) {
            this.blockCipher = (BlockCipher) baseCipher;
            this.buf = new byte[this.blockCipher.getBlockSize()];
        } else {
            this.blockCipher = null;
            this.buf = new byte[8];
        }
        this.bufOffset = 0;
        this.closed = false;
        // Only a cipher that also implements StreamCipher may flush a partial block in doFinal.
        if (baseCipher instanceof StreamCipher) {
            this.streamMode = true;
        } else {
            this.streamMode = false;
        }
    }

    public final int doFinal(byte[] out, int outOff) {
        try {
            // Room for the pending bytes is checked first: with 5 pending bytes and outOff 10, out
            // needs at least 15 bytes.
            if (this.bufOffset + outOff > out.length) {
                throw new OutputTooShortException("output buffer too short for doFinal()");
            }
            int written = 0;
            int pending = this.bufOffset;
            if (pending != 0) {
                if (!this.streamMode) {
                    throw new CipherDataException("data not block size aligned");
                }
                // The buffer is transformed in place, and only its first bufOffset bytes are
                // copied out and counted.
                this.cipher.processOneBlock(this.buf, 0, this.buf, 0);
                written = this.bufOffset;
                this.bufOffset = 0;
                System.arraycopy(this.buf, 0, out, outOff, written);
            }
            return written;
        } finally {
            // Runs after success and after any exception, so a failed doFinal still leaves the
            // buffer zeroed and the cipher reset.
            reset();
        }
    }

    public final void reset() {
        for (int i = 0; i < this.buf.length; i++) {
            this.buf[i] = 0;
        }
        this.bufOffset = 0;
        this.cipher.reset();
    }
}
