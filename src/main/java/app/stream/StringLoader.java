/*
 * Hands a name to a listener through deliver, which does nothing here.
 */
package app.stream;

/** Leftover of a media3 copy: a renderer event dispatcher's name event (DispatchTask case 5). */
public class StringLoader {
    /** Passes the name on to the listener. */
    public void deliver(String name) {
    }

    /** The dispatcher entry. */
    public static class Callback {
        /**
         * The loader this entry forwards to, set by whoever builds it.
         */
        public StringLoader loader;
    }
}
