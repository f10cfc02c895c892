/*
 * Exposes two byte arrays, a primary one and a secondary one, through getters.
 */
package app.bytes;

public interface ByteSource {
    byte[] getPrimary();
    byte[] getSecondary();
}
