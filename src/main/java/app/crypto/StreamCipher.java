/*
 * Stream-cipher contract: init picks the direction and parameters, and processBytes transforms
 * length bytes from in into out at the given offsets.
 */
package app.crypto;

/**
 * A cipher implementing this turns on BufferedBlockCipher's streamMode.
 */
public interface StreamCipher {
    void init(boolean forEncryption, CipherParams params);

    int processBytes(byte[] in, int inOff, int length, byte[] out, int outOff);

    void reset();
}
