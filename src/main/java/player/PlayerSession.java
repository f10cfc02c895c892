/*
 * Bundles a PlayerManager with a SessionListener. release() only releases the manager; it neither
 * notifies nor clears the listener.
 */
package player;

import listener.SessionListener;

/**
 * A player screen's playback session: its player and who is told when it ends.
 */
public class PlayerSession {
    public SessionListener listener;
    public final PlayerManager manager;

    public PlayerSession(PlayerManager manager, SessionListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void release() {
        manager.release();
    }
}
