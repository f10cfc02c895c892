/*
 * Keeps an observable help message, plus a listener type that reaches the state only weakly.
 */
package biometric;

import java.lang.ref.WeakReference;

import androidx.lifecycle.MutableLiveData;

/** Leftover of a biometric copy (BiometricViewModel): the help message it shows. */
public class BiometricState {
    public MutableLiveData<CharSequence> helpMessage;

    /** Sets the value of the observable (on the main thread or by posting). */
    public static <T> void updateValue(MutableLiveData<T> observable, T value) {
        // Always posts, so observers get the value later on the main thread. Reading it back right
        // after this call may still give the old value.
        observable.postValue(value);
    }

    /** The listener that reaches the state through a weak reference. */
    public static class StateListener extends BiometricCallbackAdapter.Listener {
        /**
         * The reference is weak, so the listener does not keep the state alive, and get() may
         * return null once the state is collected.
         */
        public final WeakReference<BiometricState> stateRef;

        public StateListener(BiometricState state) {
            this.stateRef = new WeakReference<>(state);
        }
    }
}
