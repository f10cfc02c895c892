/*
 * Wraps a Runnable that a dispatcher runs, storing nothing else.
 */
package app.query;

/** A query whose work DispatchTask kind 8 runs (the payload text is not used). */
public final class QueryTask {
    public final Runnable worker;

    public QueryTask(Runnable worker) {
        this.worker = worker;
    }
}
