/*
 * A no-argument callback, so a listener learns only that a release happens, not which session it
 * was.
 */
package listener;

/** Told when a player session is released (SwitchRunnable 19), before the player goes. */
public interface SessionListener {
    void onRelease();
}
