/*
 * Checked exception carrying only its message; fetch declares it for channel URLs it cannot
 * resolve.
 */
package errors;

/** A channel URL could not be turned into a play URL; the message is shown to the user. */
public class ExtractException extends Exception {
    public ExtractException(String message) {
        super(message);
    }
}
