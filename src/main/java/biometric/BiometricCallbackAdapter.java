/*
 * Links a fingerprint callback to result listeners. The adapter keeps a Provider, the Provider
 * keeps a Listener, and the Listener's three methods receive success, error and failure. The
 * Listener's methods do nothing, so a subclass overrides the ones it needs.
 */
package biometric;

import app.security.FingerprintHelper;

/** Leftover of a biometric copy (AuthenticationCallbackProvider's callback): reaches the provider's listener. */
public class BiometricCallbackAdapter extends FingerprintHelper.Callback {
    public final Provider callbackProvider;

    public BiometricCallbackAdapter(Provider callbackProvider) {
        this.callbackProvider = callbackProvider;
    }

    /** The callback provider: holds the listener told of results. */
    public static final class Provider {
        public final Listener listener;

        public Provider(Listener listener) {
            this.listener = listener;
        }
    }

    /** Told of authentication results. */
    public static class Listener {
        public void onSuccess(AuthenticationResult result) {
        }

        public void onError(int code, CharSequence message) {
        }

        public void onFailure() {
        }
    }
}
