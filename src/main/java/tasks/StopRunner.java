/*
 * Wraps one Kotlin Function0, fixed at construction, so a runner can invoke it later; its result
 * is not used here.
 */
package tasks;

import kotlin.jvm.functions.Function0;

/** Holds an action that ActionRunnable case 14 runs (action.invoke()) when it is posted with this target. */
public final class StopRunner {
    public final Function0<?> action;

    public StopRunner(Function0<?> action) {
        this.action = action;
    }
}
