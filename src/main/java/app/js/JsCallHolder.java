/*
 * Wraps a script call's answer in a Wrapper whose data field is final.
 */
package app.js;

/**
 * A JavaScript spider's call waiting for its answer: once the answer (wrapper.data) is in, the script's
 * callback function gets it on the main thread (DispatchTask's default case).
 */
public class JsCallHolder {

    public final Wrapper wrapper;

    public JsCallHolder(Object data) {
        // The data is fixed at construction and cannot change later.
        this.wrapper = new Wrapper(data);
    }

    /** The answer. */
    public static class Wrapper {
        public final Object data;

        public Wrapper(Object data) {
            this.data = data;
        }
    }
}
