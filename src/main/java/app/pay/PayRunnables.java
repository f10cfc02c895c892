/*
 * Holds main-thread steps of the VIP purchase; ON_PACKAGE_RESPONSE dismisses the loading
 * indicator.
 */
package app.pay;

import app.util.UiMessages;

/**
 * Main-thread steps of the VIP purchase: the package list answered, so the progress closes.
 */
public final class PayRunnables {
    public static final Runnable ON_PACKAGE_RESPONSE = UiMessages::dismissLoading;
}
