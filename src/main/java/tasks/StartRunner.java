/*
 * Wraps one Kotlin Function0, fixed at construction, for a runner to invoke later; the result of
 * invoking it is not kept here.
 */
package tasks;

import kotlin.jvm.functions.Function0;

/** Holds an action that SwitchRunnable case 12 runs (action.invoke()) when it is posted with this target. */
public final class StartRunner {
    public final Function0<?> action;

    public StartRunner(Function0<?> action) {
        this.action = action;
    }
}
