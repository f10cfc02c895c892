/*
 * Provides the extra view fields shared by the two player bindings, filled in one step by
 * bindExtras from an already built PlayerLayout. Every field stays null until bindExtras runs, so
 * it must be called before any player code reads them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.media3.ui.PlayerView;

import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/**
 * The views that VideoPlayerBinding and VideoPlayerAltBinding hold besides their constructor's: the
 * ad overlay, the detail rows and the other views the player screens read by these names.
 */
public abstract class PlayerScreenViews {
    public View adContainer;
    public ImageView adImage;
    public PlayerView adVideo;
    public TextView adCountdown;
    public TextView adSkip;
    public TextView adTitle;
    public HorizontalGridView flag;
    public HorizontalGridView quality;
    public HorizontalGridView quick;
    public HorizontalGridView array;
    public HorizontalGridView part;
    public ImageView poster;
    public TextView content;
    public TextView remark;
    public TextView remarks;
    public TextView keep;
    public View video;
    public View loading;
    public ProgressLayout stateView;
    public View progressView;

    /** Takes these views from the looked-up layout v. */
    void bindExtras(PlayerLayout v) {
        adContainer = v.adContainer;
        adImage = v.adImage;
        adVideo = v.adVideo;
        adCountdown = v.adCountdown;
        adSkip = v.adSkip;
        adTitle = v.adTitle;
        flag = v.flag;
        quality = v.quality;
        quick = v.quick;
        array = v.array;
        part = v.part;
        poster = v.poster;
        content = v.content;
        remark = v.remark;
        // remark and remarks are the same view, so a change made through either name shows in the
        // other.
        remarks = v.remark;
        keep = v.keep;
        // video is the video_frame container, not the playback view inside it.
        video = v.contentFrame;
        loading = v.loading;
        // stateView is the screen root itself, and progressView the buffer indicator.
        stateView = v.root;
        progressView = v.bufferProgress;
    }
}
