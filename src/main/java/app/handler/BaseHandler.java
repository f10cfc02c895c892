/*
 * Holds a results listener for subclasses, which must implement handle().
 */
package app.handler;

/** Base of the leftover ResponseHandler: keeps the listener; handle() is the subclass's work. */
public abstract class BaseHandler {
    public final ResultsListener listener;

    public BaseHandler(ResultsListener listener) {
        this.listener = listener;
    }

    public abstract void handle();
}
