/*
 * Binds the full video player screen, including the nested control bar, overlay and source
 * bindings, to final fields. inflate inflates the player layout without a parent and passes the
 * root to PlayerLayout. It copies that object's fields into the constructor and then calls
 * bindExtras with the same PlayerLayout. getRoot returns the ProgressLayout given first to the
 * constructor, which inflate takes from PlayerLayout's root field.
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
 * Has the same fields, types and argument order as VideoPlayerBinding, but it is a separate type
 * that shares only ViewBinding and the extra views of PlayerScreenViews. A field added to one class is
 * not added to the other, and code taking one class cannot take the other.
 */
public final class VideoPlayerAltBinding extends PlayerScreenViews implements ViewBinding {
    public final ProgressLayout progressLayout;
    public final TextView titleText;
    public final FrameLayout contentFrame;
    public final TextView timeText;
    public final ImageView logoImage;
    public final LinearLayout infoLayout;
    public final TextView speedText;
    /**
     * inflate passes PlayerLayout's playerView both here and as mainPlayerView, so the two fields
     * refer to the same view when the binding is built that way.
     */
    public final PlayerView playerView;
    public final TextView netSpeedText;
    public final CustomHorizontalGridView episodesGrid;
    public final TextView loopText;
    public final TextView decodeText;
    /**
     * This binding, sourceBinding and overlayBinding are taken ready-made from PlayerLayout rather
     * than bound in this class.
     */
    public final PlayerControlsBinding controlsBinding;
    public final FrameLayout danmakuContainer;
    public final DanmakuView danmakuView;
    public final TextView audioText;
    public final TextView danmuSearchText;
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
    /**
     * bufferProgress has the same ProgressLayout type as the root field, so swapping the two in
     * the argument list would still compile.
     */
    public final ProgressLayout bufferProgress;
    public final CustomHorizontalGridView tabGrid;
    public final HorizontalGridView pagerGrid;
    public final TextView endingText;
    public final LinearLayout errorLayout;
    public final NestedScrollView scrollView;
    public final TextView openingText;
    public final PlayerView mainPlayerView;
    /**
     * inflate fills this from PlayerLayout's adVideo field, not from a second playerView.
     */
    public final PlayerView altPlayerView;
    public final TextView headerText;
    public final FrameLayout overlayFrame;
    public final PlayerOverlayBinding overlayBinding;
    public final TextView footerText;

    /**
     * Each parameter is stored unchanged in the field of the same name; there are no null checks,
     * so a missing view shows up only when its field is used.
     */
    public VideoPlayerAltBinding(ProgressLayout progressLayout, TextView titleText, FrameLayout contentFrame, TextView timeText, ImageView logoImage, LinearLayout infoLayout, TextView speedText, PlayerView playerView, TextView netSpeedText, CustomHorizontalGridView episodesGrid, TextView loopText, TextView decodeText, PlayerControlsBinding controlsBinding, FrameLayout danmakuContainer, DanmakuView danmakuView, TextView audioText, TextView danmuSearchText, SourceBinding sourceBinding, CustomHorizontalGridView parseGrid, VerticalGridView sideGrid, CustomHorizontalGridView sourceGrid, TextView nextText, IjkVideoView videoPlayer, TextView prevText, TextView resetText, CustomHorizontalGridView speedGrid, ImageView lockIcon, ProgressLayout bufferProgress, CustomHorizontalGridView tabGrid, HorizontalGridView pagerGrid, TextView endingText, LinearLayout errorLayout, NestedScrollView scrollView, TextView openingText, PlayerView mainPlayerView, PlayerView altPlayerView, TextView headerText, FrameLayout overlayFrame, PlayerOverlayBinding overlayBinding, TextView footerText) {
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
        // Separate from controlsBinding.parseGrid; inflate fills it from PlayerLayout's own
        // parseGrid field.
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

    /**
     * The root is progressLayout, not contentFrame or any other container field.
     */
    @Override
    public final View getRoot() {
        return progressLayout;
    }

    /** Inflates the player screen and binds all its views. */
    public static VideoPlayerAltBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent, the inflated root is returned unattached, and its XML layout_
        // attributes are not applied because no parent exists to build layout params from.
        PlayerLayout v = new PlayerLayout(inflater.inflate(com.fsttaf.viq.R.layout.activity_video, null, false));
        // Arguments follow the constructor's parameter order exactly, with playerView given twice
        // and adVideo filling altPlayerView; since many parameters share a type, a shifted
        // argument still compiles and puts the wrong view in a field.
        VideoPlayerAltBinding b = new VideoPlayerAltBinding(v.root, v.titleText, v.contentFrame, v.timeText, v.logoImage, v.infoLayout, v.speedText, v.playerView, v.netSpeedText, v.episodesGrid, v.loopText, v.decodeText, v.controls, v.danmakuContainer, v.danmakuView, v.audioText, v.danmuSearchText, v.source, v.parseGrid, v.sideGrid, v.sourceGrid, v.nextText, v.videoPlayer, v.prevText, v.resetText, v.speedGrid, v.lockIcon, v.bufferProgress, v.tabGrid, v.pagerGrid, v.endingText, v.errorLayout, v.scrollView, v.openingText, v.playerView, v.adVideo, v.headerText, v.overlayFrame, v.overlay, v.footerText);
        // bindExtras runs after the constructor, so every own final field is already set when it
        // receives the same PlayerLayout.
        b.bindExtras(v);
        return b;
    }

}
