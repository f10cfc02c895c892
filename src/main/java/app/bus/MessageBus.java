/*
 * Singleton with a private constructor, so instance is the only object of this class.
 */
package app.bus;

/**
 * The app's event-bus holder.
 */
public final class MessageBus {

    public static final MessageBus instance = new MessageBus();

    private MessageBus() {
    }
}
