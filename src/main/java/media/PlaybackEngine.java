/*
 * Owns one ExoPlayer for its whole life, built from the given context, and forwards play, pause,
 * state and position calls to it. setUrl has to come first for there to be anything to play. After
 * release the player is finished, so no call should follow it. The last URL set is kept for
 * getUrl.
 */
package media;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The player's media3 ExoPlayer engine: prepares a URL and reports its position and state.
 */
public class PlaybackEngine {
    private final ExoPlayer player;
    private String url;

    public PlaybackEngine(Context context) {
        // ExoPlayer.Builder ties the player to the calling thread's looper, so every method here
        // should be called on that thread.
        this.player = new ExoPlayer.Builder(context).build();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    /** Sets the media item of url and prepares it; playback starts when playWhenReady is true. */
    public void setUrl(String url, boolean playWhenReady) {
        // The order matters: the media item must be set before prepare, prepare starts loading,
        // and setPlayWhenReady afterwards decides whether loading turns into playback.
        this.url = url;
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(playWhenReady);
    }

    public String getUrl() {
        return url;
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * The position is in milliseconds within the current item.
     */
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }
}
