/*
 * Fetches a URL into a file through HttpHelper. The body is streamed in 4 KiB chunks, and
 * progress, success or error go to an optional listener via App.postToMainThread. start picks the
 * thread: the caller's own when there is no listener, otherwise App.executeAsync.
 */
package app.util;

import com.ixtevex.android.tv.App;

import app.net.HttpHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public final class Downloader {

    public interface DownloadListener {
        void onProgress(int progress);

        void error(String msg);

        void onSuccess(File file);
    }

    public final String url;
    public final File file;
    public final DownloadListener listener;

    public Downloader(String url, File file, DownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    public void download() {
        try {
            AppUtils.ensureWritable(file);
            Response response = HttpHelper.newCall(url).execute();
            // A response that is not successful is closed and turned into an IOException, which
            // the catch below reports through error like any other failure.
            if (!response.isSuccessful()) { response.close(); throw new IOException("HTTP " + response.code()); }
            InputStream input = response.body().byteStream();
            // The length is parsed as a double so the percentage uses floating-point division; a
            // missing header is read as "-1", and no progress is reported.
            double length = Double.parseDouble(response.header("Content-Length", "-1"));
            writeStream(input, length);
            if (listener != null)
                App.postToMainThread(() -> listener.onSuccess(file));
        } catch (Exception e) {
            if (listener != null)
                App.postToMainThread(() -> listener.error(e.toString()));
        }
    }

    public void writeStream(InputStream stream, double length) throws IOException {
        try (BufferedInputStream inputStream = new BufferedInputStream(stream);
             FileOutputStream output = new FileOutputStream(file)) {
            byte[] data = new byte[1024 * 4];
            long total = 0; // bytes downloaded so far
            while (true) {
                int count = inputStream.read(data);
                if (count == -1) break;
                total += count;
                output.write(data, 0, count);
                // Progress is cumulative bytes over Content-Length, e.g. 2048 of 4096 gives 50;
                // with the -1 default the value is negative but is never posted, because of the
                // length > 0 check.
                int percent = (int) (total / length * 100);
                if (listener != null && length > 0)
                    App.postToMainThread(() -> listener.onProgress(percent));
            }
        }
    }

    public void start() {
        // URLs beginning with "file" return at once, with no download and no listener callback.
        if (url.startsWith("file"))
            return;
        if (listener == null) download();
        else App.executeAsync(this::download);
    }
}
