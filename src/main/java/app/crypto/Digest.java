/*
 * Message digest contract: feed bytes with update, then write the hash with doFinal.
 */
package app.crypto;

public interface Digest {
    String getAlgorithmName();

    int doFinal(byte[] out, int outOff);

    int getDigestSize();

    void reset();

    void update(byte input);

    void update(byte[] input, int inOff, int length);
}
