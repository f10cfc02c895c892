/*
 * A one-method interface, so a lambda can implement it; each call passes the key and its fallback
 * together.
 */
package keyvalue;

/** Leftover of a merged lambda (com.hierynomus.smbj.auth.a_2): a store read by key with a default. */
public interface KeyValueStore {
    String getString(String key, String def);
}
