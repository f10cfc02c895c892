package app.util;

import app.request.RequestCallback;

import app.fragment.ForecastCallback;

/**
 * showMessage shows the given text as a toast; search fires onSearch on the callback.
 */
public final class SearchBarListener extends RequestCallback {

    public final ForecastCallback callback;

    public SearchBarListener(ForecastCallback searchCallback) {
        this.callback = searchCallback;
    }

    @Override
    public void showMessage(CharSequence text) {
        UiMessages.showToast(text.toString());
    }

    @Override
    public void search() {
        ((SearchCallback) callback).onSearch();
    }
}
