/*
 * ON_RESPONSE is one shared Runnable whose only work is calling UiMessages.dismissLoading.
 */
package app.card;

import app.util.UiMessages;

/**
 * Main-thread steps of the card activation: the answer came, so the progress closes.
 */
public final class CardRunnables {
    public static final Runnable ON_RESPONSE = UiMessages::dismissLoading;
}
