/*
 * Checks each requested permission against the activity and asks the user only for those not yet
 * granted, then reports allGranted with the final granted and denied lists. permissions(...) must
 * be called before request(...), or the empty default array reports all granted at once. When a
 * prompt is needed, a one-shot launcher is registered on the activity's ActivityResultRegistry,
 * launched with the denied permissions, and unregistered in its own result handler.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions (permissions(...).request(callback)); the callback learns whether
 * all were granted.
 */
public class PermissionRequest {

    /** The result of a request. */
    public interface Callback {
        void onResult(boolean allGranted, List<String> granted, List<String> denied);
    }

    /**
     * Static, so requests from any instance get distinct registry keys (permission_0,
     * permission_1, ...).
     */
    private static int counter;

    public final Activity activity;
    private String[] permissions = new String[0];

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(Callback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) granted.add(permission);
            else denied.add(permission);
        }
        // Nothing to ask, or no result registry to ask through, so answer at once; in the second
        // case allGranted is false whenever something is denied.
        if (denied.isEmpty() || !(activity instanceof ComponentActivity)) {
            callback.onResult(denied.isEmpty(), granted, denied);
            return;
        }
        // One-element array so the result lambda can reach the launcher, which is only assigned
        // after register returns.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // register without a lifecycle owner may be called at any time but is not released
        // automatically, hence the unregister in the handler.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permission_" + counter++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // Starts from the permissions held before the prompt and adds those granted
                    // now; a permission absent from the result map counts as denied.
                    List<String> ok = new ArrayList<>(granted);
                    List<String> no = new ArrayList<>();
                    for (String permission : denied) {
                        if (Boolean.TRUE.equals(result.get(permission))) ok.add(permission);
                        else no.add(permission);
                    }
                    callback.onResult(no.isEmpty(), ok, no);
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }
}
