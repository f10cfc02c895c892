package task;

/**
 * The payment dialog's name for {@link app.detail.DetailTask}.
 */
public class DetailTask extends app.detail.DetailTask {
    public DetailTask(Object target, Object argument, int kind) {
        super(target, argument, kind);
    }
}
