/*
 * All three helpers work through the App singleton: its executor for background work, its private
 * files folder for kept downloads, and its application context for starting the installer.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixtevex.android.tv.App;

import java.io.File;

/**
 * Settings helpers: runs a settings task in the background, names the files it keeps, and hands a
 * downloaded APK to the system installer.
 */
public final class SettingTaskRunner {

    public static void run(Runnable task) {
        App.executeAsync(task);
    }

    /** The file a settings download of the given kind is kept in (0 the wallpaper). */
    public static File fileFor(int kind) {
        // Kind 3 gives setting_3 in the app's private files folder; the same kind always maps to
        // the same file, so repeat downloads of one kind share it.
        return new File(App.instance.getFilesDir(), "setting_" + kind);
    }

    /** Opens the package installer on the APK (shared through the app's FileProvider). */
    public static void install(File file) {
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // file, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(App.instance, App.instance.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the start comes from the application context rather than an
        // activity; the read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        App.instance.startActivity(intent);
    }
}
