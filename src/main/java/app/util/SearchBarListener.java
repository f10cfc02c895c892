package app.util;

import app.request.RequestCallback;

import app.fragment.HostActivity;

/**
 * showMessage shows the given text as a toast; search fires onSearch on the callback.
 */
public final class SearchBarListener extends RequestCallback {

    public final HostActivity callback;

    public SearchBarListener(HostActivity searchCallback) {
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
