/*
 * Carries an owner object and a kind number into listener callbacks. onResult acts only for kind
 * 12.
 */
package app.holder;

import app.adapter.SearchResultAdapter;

/**
 * Carries an owner and a kind to a listener slot. Kind 13: the danmaku search dialog that handles
 * a picked result.
 */
public class ListenerHolder implements SearchResultAdapter.SearchResultListener, app.permission.PermissionRequest.Callback {
    public final Object owner;
    public final int kind;

    public ListenerHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kind 12: the settings screen's storage permission, which lets it back up the database. */
    @Override
    public void onResult(boolean allGranted, java.util.List<String> granted, java.util.List<String> denied) {
        // Other kinds ignore the result; kind 12 needs a SettingActivity owner or the cast throws.
        if (kind == 12) ((com.ixtevex.android.tv.ui.activity.SettingActivity) owner).onBackupPermission(allGranted);
    }
}
