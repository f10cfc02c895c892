/*
 * Every method is an empty no-op, so subclasses override only the outcomes they need and silently
 * ignore the rest.
 */
package app.callback;

/**
 * The app's own asynchronous callback: success without or with a payload, or failure with a message.
 */
public class Callback {

    public void success() {
    }

    public void success(String result) {
    }

    public void error(String message) {
    }
}
