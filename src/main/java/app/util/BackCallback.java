/*
 * Base type for back-press handlers: enabled decides whether the dispatcher's selection picks it,
 * children holds cancel handles, and subclasses implement handleBackPress().
 */
package app.util;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public abstract class BackCallback {
    public final CopyOnWriteArrayList<CancelHandle> children;
    public boolean enabled;
    public Function0<Unit> onBackCallback;

    public BackCallback(boolean enabled) {
        this.enabled = enabled;
        this.children = new CopyOnWriteArrayList<>();
    }

    public abstract void handleBackPress();
}
