/*
 * Runs on one thread of its pool and submits the callable to the same pool. It blocks with a limit
 * of 30 s for type 0, 5 s for type 1 and 10 s for type 2. The result is cast to the model of that
 * type. An interruption exits silently so that a superseded request posts nothing. Other failures
 * post an empty model for the type, or for an extraction failure, an Episode carrying its message.
 */
package app.spider;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import errors.ExtractException;
import model.CollectItem;
import model.DirListing;
import model.Episode;

/**
 * Runs one SpiderService request with a time limit and posts its result, or a placeholder on
 * failure, to the LiveData matching taskType.
 */
public final class TimedTaskRunner implements Runnable {

    public final SpiderService owner;
    public final int taskType;
    public final ExecutorService executor;
    public final Callable task;

    public TimedTaskRunner(SpiderService owner, int taskType, ExecutorService executor, Callable task) {
        this.owner = owner;
        this.taskType = taskType;
        this.executor = executor;
        this.task = task;
    }

    @Override
    public final void run() {
        SpiderService service = this.owner;
        int type = this.taskType;
        ExecutorService pool = this.executor;
        Callable callable = this.task;
        Objects.requireNonNull(service);
        try {
            // Thread.interrupted clears the flag. A runner whose pool was already shut down posts
            // nothing.
            if (!Thread.interrupted()) {
                if (type == 1) {
                    service.homeResults.postValue((DirListing) pool.submit(callable).get(5000L, TimeUnit.MILLISECONDS));
                }

                if (type == 0) {
                    service.siteResults.postValue((CollectItem) pool.submit(callable).get(30000L, TimeUnit.MILLISECONDS));
                }
                if (type == 2) {
                    service.detailResults.postValue((Episode) pool.submit(callable).get(10000L, TimeUnit.MILLISECONDS));
                }
            }

        } catch (Throwable e) {
            // Interruption means SpiderService replaced or shut down this pool, so stale
            // placeholders are not posted over a newer result.
            if ((e instanceof InterruptedException) || Thread.interrupted()) {
                return;
            }
            // Exceptions thrown by the callable arrive wrapped, so the cause is checked. An
            // ExtractException posts its message to detailResults whatever the type, and types 0
            // and 1 then also post their placeholders below.
            if (e.getCause() instanceof ExtractException) {
                String message = e.getCause().getMessage();
                Episode episode = new Episode();
                episode.message = message;
                service.detailResults.postValue(episode);
            } else if (type == 2) {
                service.detailResults.postValue(new Episode());
            }
            if (type == 0) {
                service.siteResults.postValue(new CollectItem());
            }
            if (type == 1) {
                service.homeResults.postValue(new DirListing());
            }
            // The stack trace is printed for every non-interrupt failure after its placeholder is
            // posted.
            e.printStackTrace();
        }
    }
}
