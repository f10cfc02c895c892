/*
 * Converts between the platform fingerprint crypto object and a plain holder of its cipher,
 * signature and MAC. PlatformApi takes the crypto object from an authentication result, and
 * unwrapCryptoObject copies its three parts into a CryptoHolder. The outer class and Callback hold
 * no state and cannot be instantiated usefully.
 */
package app.security;

import android.hardware.fingerprint.FingerprintManager;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/** Leftover of a copy of androidx.core's FingerprintManagerCompat internals that FingerprintAuthCallback names. */
public final class FingerprintHelper {
    private FingerprintHelper() {}

    /** The compat authentication callback. */
    public abstract static class Callback {
    }

    /** The compat crypto object. */
    public static final class CryptoHolder {
        /**
         * At most one of these three is normally set, matching whichever primitive the crypto
         * object was built with.
         */
        public Cipher cipher;
        public Signature signature;
        public Mac mac;
    }

    /** The platform calls. */
    public static final class PlatformApi {
        private PlatformApi() {}

        /**
         * Returns whatever crypto object the result carries, which may be null when none was used.
         */
        public static FingerprintManager.CryptoObject getCryptoObject(FingerprintManager.AuthenticationResult result) {
            return result.getCryptoObject();
        }

        public static CryptoHolder unwrapCryptoObject(FingerprintManager.CryptoObject object) {
            // A null crypto object gives a null holder rather than an empty one.
            if (object == null) return null;
            // A new holder is made on each call, so callers do not share instances.
            CryptoHolder holder = new CryptoHolder();
            holder.cipher = object.getCipher();
            holder.signature = object.getSignature();
            holder.mac = object.getMac();
            return holder;
        }
    }
}
