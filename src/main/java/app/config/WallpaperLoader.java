/*
 * Downloads a wallpaper image with a blocking HTTP call and records the outcome in preferences.
 * writeTo streams the response into a file, success stores the path of the file for a kind under
 * "wallpaper", and onFailure removes that preference.
 */
package app.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.net.HttpHelper;
import app.util.SettingTaskRunner;
import model.ShowItem;
import okhttp3.Response;
import prefs.AppPreferences;

/**
 * Downloads the wallpaper of a wallpaper config entry (DispatchTask kind 13 runs it) and tells its
 * view to refresh.
 */
public class WallpaperLoader {

    /** Shows the wallpaper again (called from the loading thread). */
    public interface View {
        void refresh();
    }

    public final ShowItem item;
    public final View view;

    public WallpaperLoader(ShowItem item, View view) {
        this.item = item;
        this.view = view;
    }

    /** Writes the entry's picture into file. */
    public void writeTo(File file) throws IOException {
        // execute blocks, so writeTo must not run on the main thread. try-with-resources closes
        // the response, the input stream and the file even when the copy throws.
        try (Response response = HttpHelper.newCall(item.getUrl()).execute(); InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream, writing only
            // the count bytes read in each pass.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) out.write(buffer, 0, count);
        }
    }

    /** Remembers the file of this kind as the wallpaper (preference "wallpaper"). */
    public static void success(int kind) {
        AppPreferences.put("wallpaper", SettingTaskRunner.fileFor(kind).getAbsolutePath());
    }

    /** A wallpaper that could not be had: the wallpaper is forgotten. */
    public void onFailure(ShowItem failed) {
        AppPreferences.remove("wallpaper");
    }
}
