/*
 * Process-wide, thread-safe map of answers by key. A null key reads as null, a null key or body is
 * never stored, and this class offers no way to remove an entry.
 */
package cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The request layer's answer cache (in memory), keyed by a request's cache key.
 */
public final class CacheStore {
    private static final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();

    public static Object get(String key) {
        return key == null ? null : entries.get(key);
    }

    public static void put(String key, Object body) {
        if (key != null && body != null) entries.put(key, body);
    }
}
