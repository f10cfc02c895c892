/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package app.crypto;

/** Leftover data-length error of the app.crypto copies. */
public class CipherDataException extends RuntimeException {
    public CipherDataException(String message) {
        super(message);
    }
}
