/*
 * Single-method contract: the implementer receives the picked buffer value through setBuffer.
 */
package app.callback;

/** The host of the player's buffer dialog: reads and takes the chosen buffer value. */
public interface BufferCallback {
    void setBuffer(int value);
}
