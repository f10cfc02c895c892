/*
 * One shared instance reads both ids from preferences on every call, so a changed preference takes
 * effect at once, without a restart.
 */
package model;

import prefs.AppPreferences;

/**
 * The app's identity towards the backend: appId (sent as appid) and the backup id. They are the
 * preferences app_id and backup_id, "1" and "2" when unset.
 */
public class AppConfig {
    public static final AppConfig current = new AppConfig();

    public String getAppId() {
        return AppPreferences.getString("app_id", "1");
    }

    public String getBackupId() {
        return AppPreferences.getString("backup_id", "2");
    }
}
