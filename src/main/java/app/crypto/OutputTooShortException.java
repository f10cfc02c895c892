/*
 * Cipher data error raised when an output buffer cannot hold the result.
 */
package app.crypto;

public final class OutputTooShortException extends CipherDataException {
    public OutputTooShortException(String message) {
        super(message);
    }
}
