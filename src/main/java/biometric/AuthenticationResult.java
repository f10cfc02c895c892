/*
 * Immutable pair of a crypto object and an int type for one authentication result, the value that
 * Listener.onSuccess receives.
 */
package biometric;

/** Leftover of a biometric copy (BiometricPrompt.AuthenticationResult): the crypto object and the result type. */
public final class AuthenticationResult {
    public final BiometricCrypto crypto;
    public final int type;

    public AuthenticationResult(BiometricCrypto crypto, int type) {
        this.crypto = crypto;
        this.type = type;
    }
}
