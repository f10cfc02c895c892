/*
 * Pairs a Target with the state it should receive, both fixed at construction, so a later runner
 * can call target.update(state).
 */
package presenter;

/**
 * A deferred list update: hands the state to its target (SwitchRunnable's default kind).
 */
public class ListPresenter {

    public interface Target {
        void update(Object state);
    }

    public final Target target;
    public final Object state;

    public ListPresenter(Target target, Object state) {
        this.target = target;
        this.state = state;
    }
}
