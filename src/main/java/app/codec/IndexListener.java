/*
 * Callback with a single method that receives an int index.
 */
package app.codec;

public interface IndexListener {
    void onIndex(int i);
}
