/*
 * Redraws the fragment's clock and reposts itself on the fragment's main handler once a minute,
 * until the binding or the handler is gone.
 */
package ui.home;

/**
 * Updates the simple home's clock and date, then runs again at the next minute.
 */
public final class ClockTicker implements Runnable {

    public final SimpleHomeFragment fragment;

    public ClockTicker(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding == null || fragment.mainHandler == null) return;
        fragment.updateDateTime();
        long now = System.currentTimeMillis();
        // Delay to the next whole minute: at now % 60000 = 45000 it waits 15000 ms, so ticks stay
        // aligned to minute boundaries.
        fragment.mainHandler.postDelayed(this, 60_000L - now % 60_000L);
    }
}
