package app.util2;

import androidx.leanback.widget.d_2;

import app.fragment.ForecastCallback;

/**
 * t shows the given text as a toast; u fires onSearch on the callback.
 */
public final class SearchBarListener extends d_2 {

    public final ForecastCallback callback;

    public SearchBarListener(ForecastCallback searchCallback) {
        this.callback = searchCallback;
    }

    @Override
    public void t(CharSequence text) {
        UiMessages.showToast(text.toString());
    }

    @Override
    public void u() {
        ((SearchCallback) callback).onSearch();
    }
}
