/*
 * Runs the update check: start hands a background task to the app executor unless an update is
 * already under way, and getCheckUrl builds the address that check asks. The static updating flag
 * is shared with UpdateRunnable, which sets it when it opens the update screen, while cancel
 * clears it so the next start goes ahead. enforce and downloadUrl hold the last answer until
 * reset.
 */
package app.update;

import android.app.Activity;

import com.ixtevex.android.tv.App;

import app.dispatch.DispatchRunnable;
import app.preplay.AccountClient;

/**
 * The app update checker: asks the backend for its update answer (DispatchRunnable kind 13) and,
 * when the versions differ, opens UpdateActivity, which downloads {@link #downloadUrl}.
 */
public class UpdateManager {

    /** True while an update is offered or downloading. */
    public static boolean updating;
    /** Set once an answer offered a new version. */
    public static boolean updateAvailable;

    public int enforce;
    public String downloadUrl;

    /**
     * The holder class defers creating the single instance until Holder.instance is first read,
     * and class initialisation makes that creation happen exactly once.
     */
    public static final class Holder {
        public static final UpdateManager instance = new UpdateManager();
    }

    /** Forgets the last answer. */
    public void reset() {
        enforce = 0;
        downloadUrl = null;
    }

    /** Checks for an update in the background; nothing happens while an update is running. */
    public void start(Activity activity) {
        if (updating) return;
        App.executeAsync(new DispatchRunnable(this, activity, 13));
    }

    /** The backend's update address (adm_url/api/upgrade?version=<this app's version>), or null while adm_url is unset. */
    public String getCheckUrl() {
        String url = AccountClient.url("/api/upgrade");
        // Example: version "1.2 beta" gives a query of version=1.2%20beta, since Uri.encode
        // escapes the space; an unknown version gives an empty parameter.
        return url == null ? null : url + "?version=" + android.net.Uri.encode(versionName());
    }

    private static String versionName() {
        try {
            String name = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** Leaves the update: the flag is cleared. */
    public void cancel() {
        updating = false;
    }
}
