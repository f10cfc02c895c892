/*
 * Checked exception whose only content is the message given to the constructor.
 */
package decode;

/** A channel answer could not be read. */
public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
