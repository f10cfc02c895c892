package app.handler;

/** The listener that a leftover handler passes on (ResponseHandler); nothing calls it. */
public interface ResultsListener {
}
