/*
 * Keeps one shared pre-play ad config together with an enabled flag and a shared Random, all as
 * plain public fields.
 */
package app.preplay;

import java.util.Random;

import model.PreplayResponse;

/**
 * A kept pre-play ad config that PreplayAdController uses instead of asking the server, while
 * enabled.
 */
public final class PreplayAdCache {
    private static final PreplayAdCache instance = new PreplayAdCache();

    public boolean enabled;
    public PreplayResponse.Data config;
    public final Random random = new Random();

    public static PreplayAdCache getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Drops the kept config. */
    public void clear() {
        // Only the config goes; enabled keeps its value.
        config = null;
    }
}
