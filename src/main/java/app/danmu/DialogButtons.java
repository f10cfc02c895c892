/*
 * A stateless singleton listener: whichever button fires, onClick ignores which and dismisses the
 * dialog.
 */
package app.danmu;

import android.content.DialogInterface;

/** Dialog buttons that only close their dialog. */
public enum DialogButtons implements DialogInterface.OnClickListener {
    CLOSE;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
