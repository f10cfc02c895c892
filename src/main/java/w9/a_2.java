package w9;

import aa.d_2;

/**
 * The String callback under the name PreplayAdController uses: C is onSuccess, v is onError.
 */
public abstract class a_2 extends app.net.callback.HttpCallback {

    @Override
    public final void onSuccess(app.net.response.HttpResponse<String> response) {
        C(new d_2<>(response));
    }

    @Override
    public final void onError(app.net.response.HttpResponse<String> response) {
        v(new d_2<>(response));
    }

    public void C(d_2<String> response) {
    }

    public void v(d_2<String> response) {
    }
}
