package aa;

/**
 * The same response under the name that w9.a_2 hands out; a is the body.
 */
public class d_2<T> extends app.net.response.HttpResponse<T> {
    public T a;

    public d_2(app.net.response.HttpResponse<T> from) {
        super(from);
        this.a = from.body;
    }
}
