/*
 * Polls a condition every 50 ms and idles Robolectric's main looper between checks, so callbacks
 * posted by the app's threads run; await reports a timeout as false, while waitFor fails the test.
 */
package testing;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Waiting in tests for what the app does on its threads, running the main looper meanwhile. */
public final class Waits {

    private Waits() {
    }

    /** Whether condition holds within 8 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return true;
    }

    /** Asserts that condition holds within about 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs 200 rounds of 50 ms sleep plus looper time; the check after the loop gives
        // one last chance.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
