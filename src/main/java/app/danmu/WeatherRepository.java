package app.danmu;

import android.content.DialogInterface;

/**
 * The "cancel" button of the weather dialogs: closes the dialog.
 */
public enum WeatherRepository implements DialogInterface.OnClickListener {
    INSTANCE;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
