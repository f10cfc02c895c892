package observable;

import androidx.lifecycle.MutableLiveData;

/** MutableLiveData under the name the biometric copy uses. */
public class ObservableValue<T> extends MutableLiveData<T> {
}
