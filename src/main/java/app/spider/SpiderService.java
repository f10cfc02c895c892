/*
 * Holds three LiveData outputs and three executors, one per request kind: 0 for site results, 1
 * for home listings, 2 for episode details. submit replaces that kind's executor with a fresh
 * two-thread pool and hands the callable to a TimedTaskRunner, which posts to the matching
 * LiveData. Calling shutdownNow on the old pool means a newer request of the same kind supersedes
 * an older one. Any other type value is ignored.
 */
package app.spider;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.CollectItem;
import model.DirListing;
import model.Episode;
import androidx.lifecycle.MutableLiveData;
import state.StateHolder;

public final class SpiderService extends StateHolder {
    /**
     * The pattern has no separator between date and hour; ResultTask passes it to DirListing.from.
     */
    public final SimpleDateFormat dateTimeFormat;
    public final SimpleDateFormat dateFormat;
    public MutableLiveData<CollectItem> siteResults;
    public MutableLiveData<DirListing> homeResults;
    public MutableLiveData<Episode> detailResults;
    public ExecutorService primaryExecutor;
    public ExecutorService secondaryExecutor;
    public ExecutorService tertiaryExecutor;

    public SpiderService() {
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.getDefault());
        new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.siteResults = new MutableLiveData<>();
        this.homeResults = new MutableLiveData<>();
        this.detailResults = new MutableLiveData<>();
    }

    public final void submit(int type, Callable<?> callable) {
        ExecutorService pool;
        switch (type) {
            case 0:
                if (this.primaryExecutor != null) {
                    // shutdownNow interrupts the previous runner, which then returns without
                    // posting anything.
                    this.primaryExecutor.shutdownNow();
                }
                // Two threads are needed because TimedTaskRunner holds one thread while it waits
                // on the callable it submits to the same pool. With one thread, the callable could
                // not start before the timeout.
                this.primaryExecutor = pool = Executors.newFixedThreadPool(2);
                pool.execute(new TimedTaskRunner(this, type, pool, callable));
                break;
            case 1:
                if (this.secondaryExecutor != null) {
                    this.secondaryExecutor.shutdownNow();
                }
                this.secondaryExecutor = pool = Executors.newFixedThreadPool(2);
                pool.execute(new TimedTaskRunner(this, type, pool, callable));
                break;
            case 2:
                if (this.tertiaryExecutor != null) {
                    this.tertiaryExecutor.shutdownNow();
                }
                this.tertiaryExecutor = pool = Executors.newFixedThreadPool(2);
                pool.execute(new TimedTaskRunner(this, type, pool, callable));
                break;
        }
    }

    @Override
    public final void shutdown() {
        if (this.primaryExecutor != null) {
            primaryExecutor.shutdownNow();
        }
        if (this.secondaryExecutor != null) {
            secondaryExecutor.shutdownNow();
        }
        if (this.tertiaryExecutor != null) {
            tertiaryExecutor.shutdownNow();
        }
    }
}
