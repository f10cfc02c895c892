package runnable;

/**
 * The player's and category screen's name for {@link app.util.TaskRunnable}.
 */
public class TaskRunnable extends app.util.TaskRunnable {
    public TaskRunnable(Object target, int taskId) {
        super(target, taskId);
    }
}
