package state;

import androidx.lifecycle.MutableLiveData;

/** A MutableLiveData that background threads set through {@link #post(Object)}. */
public class LiveValue<T> extends MutableLiveData<T> {

    /** Posts the value to the main thread (postValue). */
    public void post(T value) {
        postValue(value);
    }
}
