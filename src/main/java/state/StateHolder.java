/*
 * Routes ViewModel clearing to shutdown, so subclasses override that one method; the base version
 * does nothing.
 */
package state;

import androidx.lifecycle.ViewModel;

/** A ViewModel whose clean-up hook is {@link #shutdown()} (called from onCleared). */
public abstract class StateHolder extends ViewModel {

    /** Releases what the holder runs; called when its owner is finished for good. */
    public void shutdown() {
    }

    @Override
    protected void onCleared() {
        shutdown();
    }
}
