package dialog;

import android.content.Context;

/** The app's alert-dialog builder under this package's name; the same thing as {@link app.dialog.DialogBuilder}. */
public class DialogBuilder extends app.dialog.DialogBuilder {

    public DialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }
}
