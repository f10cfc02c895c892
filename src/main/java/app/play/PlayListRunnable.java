/*
 * Runs on the main thread once a title's detail is in: hides the owner's loading progress, pairs
 * each "$$$"-separated URL group with a source name, and passes both arrays and the keyword to the
 * owner's showPlayerList.
 */
package app.play;

import android.view.View;

import app.danmu.EpisodeFetchCallback;

/**
 * Main-thread step after a picked title's detail arrived (kind 4): splits the play groups and
 * their URL lists on "$$$" and opens the dialog's episode picker.
 */
public final class PlayListRunnable implements Runnable {
    public final EpisodeFetchCallback callback;
    public final String playUrl;
    public final String playFrom;
    public final String keyword;
    public final int kind;

    public PlayListRunnable(EpisodeFetchCallback callback, String playUrl, String playFrom, String keyword, int kind) {
        this.callback = callback;
        this.playUrl = playUrl;
        this.playFrom = playFrom;
        this.keyword = keyword;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.owner.binding.loadingProgress.setVisibility(View.GONE);
        String[] urls = playUrl.split("\\$\\$\\$");
        String[] froms = new String[urls.length];
        String[] named = playFrom.split("\\$\\$\\$");
        // Names follow urls by index, and a missing or empty name becomes the 1-based index:
        // playUrl "a#b$$$c" with playFrom "x" gives froms ["x", "2"].
        for (int i = 0; i < urls.length; i++) {
            froms[i] = i < named.length && !named[i].isEmpty() ? named[i] : String.valueOf(i + 1);
        }
        callback.owner.showPlayerList(froms, urls, keyword);
    }
}
