/*
 * Binds the video player screen to final fields in the same way as VideoPlayerAltBinding. inflate
 * inflates the player layout with no parent and wraps it in PlayerLayout. It passes that object's
 * fields to the constructor in parameter order and finally hands the same PlayerLayout to
 * bindExtras from PlayerScreenViews. The nested control bar, source and overlay bindings come
 * ready-made from PlayerLayout, and getRoot returns the ProgressLayout stored from its root field.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * Holds one final reference per view of the player screen. Each own field is assigned once in the
 * constructor and never reassigned, so a view replaced at runtime will not appear here.
 */
public final class VideoPlayerBinding extends PlayerScreenViews implements ViewBinding {
    /**
     * inflate fills this from PlayerLayout's root field, and getRoot returns it.
     */
    public final ProgressLayout progressLayout;
    public final TextView titleText;
    public final FrameLayout contentFrame;
    public final TextView timeText;
    public final ImageView logoImage;
    public final LinearLayout infoLayout;
    public final TextView speedText;
    /**
     * inflate gives this field and mainPlayerView the same PlayerLayout playerView, so calls
     * through either field act on one view.
     */
    public final PlayerView playerView;
    public final TextView netSpeedText;
    public final CustomHorizontalGridView episodesGrid;
    public final TextView loopText;
    public final TextView decodeText;
    /**
     * Taken from PlayerLayout's controls field; this class does not bind it itself.
     */
    public final PlayerControlsBinding controlsBinding;
    public final FrameLayout danmakuContainer;
    public final DanmakuView danmakuView;
    public final TextView audioText;
    public final TextView danmuSearchText;
    /**
     * Taken from PlayerLayout's source field.
     */
    public final SourceBinding sourceBinding;
    public final CustomHorizontalGridView parseGrid;
    public final VerticalGridView sideGrid;
    public final CustomHorizontalGridView sourceGrid;
    public final TextView nextText;
    public final IjkVideoView videoPlayer;
    public final TextView prevText;
    public final TextView resetText;
    public final CustomHorizontalGridView speedGrid;
    public final ImageView lockIcon;
    public final ProgressLayout bufferProgress;
    public final CustomHorizontalGridView tabGrid;
    public final HorizontalGridView pagerGrid;
    public final TextView endingText;
    public final LinearLayout errorLayout;
    public final NestedScrollView scrollView;
    public final TextView openingText;
    public final PlayerView mainPlayerView;
    /**
     * inflate fills this from PlayerLayout's adVideo field.
     */
    public final PlayerView altPlayerView;
    public final TextView headerText;
    public final FrameLayout overlayFrame;
    /**
     * Taken from PlayerLayout's overlay field as an already built PlayerOverlayBinding.
     */
    public final PlayerOverlayBinding overlayBinding;
    public final TextView footerText;

    /**
     * The constructor only assigns and checks no argument, so a null argument becomes a null field
     * that fails only when it is used.
     */
    public VideoPlayerBinding(ProgressLayout progressLayout, TextView titleText, FrameLayout contentFrame, TextView timeText, ImageView logoImage, LinearLayout infoLayout, TextView speedText, PlayerView playerView, TextView netSpeedText, CustomHorizontalGridView episodesGrid, TextView loopText, TextView decodeText, PlayerControlsBinding controlsBinding, FrameLayout danmakuContainer, DanmakuView danmakuView, TextView audioText, TextView danmuSearchText, SourceBinding sourceBinding, CustomHorizontalGridView parseGrid, VerticalGridView sideGrid, CustomHorizontalGridView sourceGrid, TextView nextText, IjkVideoView videoPlayer, TextView prevText, TextView resetText, CustomHorizontalGridView speedGrid, ImageView lockIcon, ProgressLayout bufferProgress, CustomHorizontalGridView tabGrid, HorizontalGridView pagerGrid, TextView endingText, LinearLayout errorLayout, NestedScrollView scrollView, TextView openingText, PlayerView mainPlayerView, PlayerView altPlayerView, TextView headerText, FrameLayout overlayFrame, PlayerOverlayBinding overlayBinding, TextView footerText) {
        this.progressLayout = progressLayout;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.timeText = timeText;
        this.logoImage = logoImage;
        this.infoLayout = infoLayout;
        this.speedText = speedText;
        this.playerView = playerView;
        this.netSpeedText = netSpeedText;
        this.episodesGrid = episodesGrid;
        this.loopText = loopText;
        this.decodeText = decodeText;
        this.controlsBinding = controlsBinding;
        this.danmakuContainer = danmakuContainer;
        this.danmakuView = danmakuView;
        this.audioText = audioText;
        this.danmuSearchText = danmuSearchText;
        this.sourceBinding = sourceBinding;
        this.parseGrid = parseGrid;
        this.sideGrid = sideGrid;
        this.sourceGrid = sourceGrid;
        this.nextText = nextText;
        this.videoPlayer = videoPlayer;
        this.prevText = prevText;
        this.resetText = resetText;
        this.speedGrid = speedGrid;
        this.lockIcon = lockIcon;
        this.bufferProgress = bufferProgress;
        this.tabGrid = tabGrid;
        this.pagerGrid = pagerGrid;
        this.endingText = endingText;
        this.errorLayout = errorLayout;
        this.scrollView = scrollView;
        this.openingText = openingText;
        this.mainPlayerView = mainPlayerView;
        this.altPlayerView = altPlayerView;
        this.headerText = headerText;
        this.overlayFrame = overlayFrame;
        this.overlayBinding = overlayBinding;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        // bufferProgress has the same type as progressLayout, so the two must not be swapped in
        // the constructor call, or getRoot would return the wrong view.
        return progressLayout;
    }

    /** Inflates the player screen and binds all its views. */
    public static VideoPlayerBinding inflate(android.view.LayoutInflater inflater) {
        // Passing null as the parent and false for attachToRoot returns the root on its own;
        // because no parent is known, the root element's layout_ attributes are not applied.
        PlayerLayout v = new PlayerLayout(inflater.inflate(com.fsttaf.viq.R.layout.activity_video, null, false));
        // The argument list mirrors the constructor order; since many parameters share a type,
        // such as the TextView ones, a shifted argument still compiles and puts the wrong view
        // into a field.
        VideoPlayerBinding b = new VideoPlayerBinding(v.root, v.titleText, v.contentFrame, v.timeText, v.logoImage, v.infoLayout, v.speedText, v.playerView, v.netSpeedText, v.episodesGrid, v.loopText, v.decodeText, v.controls, v.danmakuContainer, v.danmakuView, v.audioText, v.danmuSearchText, v.source, v.parseGrid, v.sideGrid, v.sourceGrid, v.nextText, v.videoPlayer, v.prevText, v.resetText, v.speedGrid, v.lockIcon, v.bufferProgress, v.tabGrid, v.pagerGrid, v.endingText, v.errorLayout, v.scrollView, v.openingText, v.playerView, v.adVideo, v.headerText, v.overlayFrame, v.overlay, v.footerText);
        // bindExtras is called only after construction, so the own final fields are assigned
        // before the superclass part receives the PlayerLayout; an exception there means b is
        // never returned.
        b.bindExtras(v);
        return b;
    }

}
