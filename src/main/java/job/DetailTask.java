package job;

/**
 * The purchase dialog's name for {@link app.detail.DetailTask} (kind 12: a package to pay).
 */
public class DetailTask extends task.DetailTask {
    public DetailTask(Object target, Object argument, int kind) {
        super(target, argument, kind);
    }
}
