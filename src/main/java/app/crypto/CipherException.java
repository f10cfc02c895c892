/*
 * Checked cipher error that carries only a message; getCause always returns null.
 */
package app.crypto;

public final class CipherException extends Exception {
    public CipherException(String message) {
        super(message);
    }

    @Override
    public final Throwable getCause() {
        return null;
    }
}
