/*
 * Receives platform fingerprint callbacks and forwards them to the listener reached through the
 * wrapper. Each method casts the wrapper to BiometricCallbackAdapter, so a wrapper of another type
 * throws ClassCastException. Errors and failures pass straight through. Help text is posted to a
 * LiveData on the current BiometricState. On success, the platform crypto object is converted to a
 * BiometricCrypto and sent as an AuthenticationResult.
 */
package app.security;

import android.hardware.fingerprint.FingerprintManager;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import androidx.lifecycle.MutableLiveData;

import biometric.BiometricCallbackAdapter;
import biometric.BiometricCrypto;
import biometric.BiometricState;
import biometric.AuthenticationResult;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * Held only so that each callback can reach the adapter's callbackProvider listener.
     */
    public final FingerprintHelper.Callback wrapper;

    public FingerprintAuthCallback(FingerprintHelper.Callback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onAuthenticationError(int errMsgId, CharSequence errString) {
        ((BiometricCallbackAdapter) wrapper).callbackProvider.listener.onError(errMsgId, errString);
    }

    @Override
    public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // This path needs the listener to be a BiometricState.StateListener, which is narrower
        // than the onError and onFailure calls require.
        BiometricState.StateListener listener = (BiometricState.StateListener) ((BiometricCallbackAdapter) wrapper).callbackProvider.listener;
        // When the referenced state is absent, the help text is dropped.
        if (listener.stateRef.get() != null) {
            final BiometricState fragment = listener.stateRef.get();
            if (fragment.helpMessage == null) {
                // Created on first use so that updateValue always has a target.
                fragment.helpMessage = new MutableLiveData<>();
            }
            BiometricState.updateValue(fragment.helpMessage, helpString);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Converts the result's platform crypto object into the helper's holder; the null check
        // below covers a missing holder.
        FingerprintHelper.CryptoHolder cryptoToken = FingerprintHelper.PlatformApi.unwrapCryptoObject(FingerprintHelper.PlatformApi.getCryptoObject(result));
        BiometricCallbackAdapter adapter = (BiometricCallbackAdapter) wrapper;
        // Prefer the cipher, then the signature, then the MAC
        BiometricCrypto crypto = null;
        if (cryptoToken != null) {
            Cipher cipher = cryptoToken.cipher;
            if (cipher != null) {
                crypto = new BiometricCrypto(cipher);
            } else {
                Signature signature = cryptoToken.signature;
                if (signature != null) {
                    crypto = new BiometricCrypto(signature);
                } else {
                    Mac mac = cryptoToken.mac;
                    if (mac != null) {
                        crypto = new BiometricCrypto(mac);
                    }
                }
            }
        }
        // crypto stays null when no holder was returned or the holder has none of the three
        // objects, and success is still reported with the value 2.
        AuthenticationResult outcome = new AuthenticationResult(crypto, 2);
        adapter.callbackProvider.listener.onSuccess(outcome);
    }

    @Override
    public final void onAuthenticationFailed() {
        ((BiometricCallbackAdapter) wrapper).callbackProvider.listener.onFailure();
    }
}
