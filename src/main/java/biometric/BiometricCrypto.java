/*
 * Wraps exactly one of a Cipher, a Signature or a Mac. Each public constructor sets its own field
 * and leaves the other two null, so a reader checks which field is non-null.
 */
package biometric;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/** Leftover of a biometric copy (BiometricPrompt.CryptoObject): the crypto object of a result. */
public final class BiometricCrypto {
    public final Cipher cipher;
    public final Signature signature;
    public final Mac mac;

    public BiometricCrypto(Cipher cipher) {
        this(cipher, null, null);
    }

    public BiometricCrypto(Signature signature) {
        this(null, signature, null);
    }

    public BiometricCrypto(Mac mac) {
        this(null, null, mac);
    }

    private BiometricCrypto(Cipher cipher, Signature signature, Mac mac) {
        this.cipher = cipher;
        this.signature = signature;
        this.mac = mac;
    }
}
