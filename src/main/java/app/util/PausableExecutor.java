/*
 * A fixed pool of five worker threads that, before each task, waits on pauseCondition for as long
 * as pausa is true.
 */
package app.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class PausableExecutor extends ThreadPoolExecutor {

    public boolean pausa;
    public final ReentrantLock pauseLock = new ReentrantLock();
    public final Condition pauseCondition = pauseLock.newCondition();

    public PausableExecutor(BlockingQueue<Runnable> _queue) {
        super(5, 5, 0L, TimeUnit.MILLISECONDS, _queue);
    }

    // Blocks worker threads while the executor is paused
    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        pauseLock.lock();
        try {
            // Whoever clears pausa must do it under pauseLock and signal pauseCondition, or
            // waiting workers never wake. An interrupt sets the thread's flag again and lets the
            // task run unpaused.
            while (pausa) {
                pauseCondition.await();
            }
        } catch (InterruptedException ie) {
            t.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }
}
