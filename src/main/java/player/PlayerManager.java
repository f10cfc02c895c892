/*
 * Wraps one PlaybackEngine, bound to a PlayerView at construction, and forwards the playback calls
 * to it. Every call checks for a null engine, so after release() the commands do nothing and the
 * queries return fallbacks. release() saves the current position before dropping the engine, so
 * getPosition still answers afterwards. Nothing creates the engine again, so playing after release
 * takes a new PlayerManager. No method here calls the stored IjkVideoView.
 */
package player;

import android.content.Context;

import androidx.media3.ui.PlayerView;

import media.PlaybackEngine;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * The player of a player screen: the media3 engine shown in a PlayerView. The ijk view is a
 * stand-in here, so the exo engine is always the active one.
 */
public class PlayerManager {
    public static int DEFAULT_STATE = 0;

    public PlaybackEngine exoPlayer;
    public IjkVideoView ijkView;
    /** The position saved by SwitchRunnable 20, kept after the engine is released. */
    public long lastPosition;

    public PlayerManager(Context context, PlayerView playerView, IjkVideoView ijkView) {
        this.exoPlayer = new PlaybackEngine(context);
        this.ijkView = ijkView;
        // The view shows the engine's player from construction on; release() in this class does
        // not clear it from the view.
        playerView.setPlayer(exoPlayer.getPlayer());
    }

    public boolean isExoPlayer() {
        return exoPlayer != null;
    }

    public boolean isIjkPlayer() {
        return false;
    }

    /** Prepares url; it plays at once only when playWhenReady is true. */
    public void start(String url, boolean playWhenReady) {
        if (exoPlayer != null) exoPlayer.setUrl(url, playWhenReady);
    }

    public String getUrl() {
        return exoPlayer == null ? null : exoPlayer.getUrl();
    }

    public void play() {
        if (exoPlayer != null) exoPlayer.play();
    }

    public void pause() {
        if (exoPlayer != null) exoPlayer.pause();
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    /** The position in ms; after release the last saved one. */
    public long getPosition() {
        // lastPosition stays 0 until release() sets it, so it only matters once the engine is
        // gone.
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : lastPosition;
    }

    public void release() {
        if (exoPlayer != null) {
            // Read before releasing so that the position survives; nulling the engine turns a
            // second release() into a no-op.
            lastPosition = exoPlayer.getCurrentPosition();
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
