/*
 * Shared runnables that close the loading progress.
 */
package app.model;

import app.util.UiMessages;

/**
 * Main-thread steps after a failed card activation or package list request: the progress closes.
 */
public final class ModelRunnables {
    public static final Runnable ON_CARD_ERROR = UiMessages::dismissLoading;
    public static final Runnable ON_PACKAGE_ERROR = UiMessages::dismissLoading;
}
