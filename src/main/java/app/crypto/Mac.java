/*
 * Message-authentication contract: init with parameters, feed single bytes or slices through
 * update, then doFinal into an array of getMacSize bytes.
 */
package app.crypto;

public interface Mac {
    void init(CipherParams params);

    int getMacSize();

    /**
     * Unlike Digest, doFinal takes no output offset.
     */
    int doFinal(byte[] out);

    void reset();

    void update(byte input);

    void update(byte[] input, int inOff, int length);
}
