/*
 * Extends the Material dialog builder with chainable title and message setters that take string
 * resource ids.
 */
package app.dialog;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The app's alert-dialog builder (a MaterialAlertDialogBuilder) with short setters for a title and
 * a message given as string resources.
 */
public class DialogBuilder extends MaterialAlertDialogBuilder {

    public DialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    /**
     * Returns this typed as DialogBuilder, so a chain keeps access to these setters after each
     * call.
     */
    public DialogBuilder title(int titleId) {
        setTitle(titleId);
        return this;
    }

    public DialogBuilder message(int messageId) {
        setMessage(messageId);
        return this;
    }
}
