package layout;

import app.danmu.DialogTask;

/**
 * The grid and choice dialogs' name for {@link DialogTask}.
 */
public class PostTask extends DialogTask {
    public PostTask(Object dialog, int kind) {
        super(dialog, kind);
    }
}
