/*
 * Reacts only to the boot-completed broadcast. When the boot_live preference is true (false is the
 * default passed), it posts ActionRunnable with code 18 to the main thread.
 */
package boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtevex.android.tv.App;

import app.util.ActionRunnable;
import prefs.AppPreferences;

/** At boot, opens live TV when the setting boot_live is on (ActionRunnable 18 clears it and starts LiveActivity). */
public class BootHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) return;
        if (AppPreferences.get("boot_live", Boolean.FALSE)) App.postToMainThread(new ActionRunnable(this, 18));
    }
}
