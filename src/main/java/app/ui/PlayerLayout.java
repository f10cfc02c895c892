/*
 * Looks up every view of the player screen once, in the constructor, and keeps them in
 * package-private final fields so the player bindings can copy them instead of searching the tree
 * again. Each lookup goes through find, which searches below the root and stops at the first
 * absent id, so construction either yields a complete set or throws. The control, source and
 * overlay subtrees are handed to their own bindings. Field names don't always follow the ids, so
 * the constructor is the only map from id to field.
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

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * The views of the player screen layout (activity_video), looked up once for VideoPlayerBinding and
 * VideoPlayerAltBinding. A missing view throws NullPointerException naming its id.
 */
final class PlayerLayout {
    /**
     * The root is both the search base for every find call and the view that PlayerScreenViews
     * exposes as stateView.
     */
    final ProgressLayout root;
    final TextView titleText;
    final FrameLayout contentFrame;
    final TextView timeText;
    final ImageView logoImage;
    final LinearLayout infoLayout;
    final TextView speedText;
    final PlayerView playerView;
    final TextView netSpeedText;
    final CustomHorizontalGridView episodesGrid;
    final TextView loopText;
    final TextView decodeText;
    final PlayerControlsBinding controls;
    final FrameLayout danmakuContainer;
    final DanmakuView danmakuView;
    final TextView audioText;
    final TextView danmuSearchText;
    final SourceBinding source;
    final CustomHorizontalGridView parseGrid;
    final VerticalGridView sideGrid;
    final CustomHorizontalGridView sourceGrid;
    final TextView nextText;
    final IjkVideoView videoPlayer;
    final TextView prevText;
    final TextView resetText;
    final CustomHorizontalGridView speedGrid;
    final ImageView lockIcon;
    final ProgressLayout bufferProgress;
    final CustomHorizontalGridView tabGrid;
    final HorizontalGridView pagerGrid;
    final TextView endingText;
    final LinearLayout errorLayout;
    final NestedScrollView scrollView;
    final TextView openingText;
    final TextView headerText;
    final FrameLayout overlayFrame;
    final PlayerOverlayBinding overlay;
    final TextView footerText;
    final FrameLayout adContainer;
    final ImageView adImage;
    final PlayerView adVideo;
    final TextView adCountdown;
    final TextView adSkip;
    final TextView adTitle;
    final HorizontalGridView flag;
    final HorizontalGridView quality;
    final HorizontalGridView quick;
    final HorizontalGridView array;
    final HorizontalGridView part;
    final ImageView poster;
    final TextView content;
    final TextView remark;
    final TextView keep;
    final View loading;

    /**
     * The view must be the inflated screen root and a ProgressLayout; every id below has to exist
     * somewhere under it, including inside included layouts, since findViewById searches all
     * descendants.
     */
    PlayerLayout(View view) {
        // Assigned first because find reads root; moving any find call above this line would throw
        // NullPointerException on the still-null root.
        root = (ProgressLayout) view;
        titleText = find(R.id.name);
        contentFrame = find(R.id.video_frame);
        timeText = find(R.id.clock);
        logoImage = find(R.id.logo);
        infoLayout = find(R.id.detail_info);
        speedText = find(R.id.speed_info);
        playerView = find(R.id.exo);
        netSpeedText = find(R.id.net_speed);
        episodesGrid = find(R.id.episode);
        loopText = find(R.id.loop_info);
        decodeText = find(R.id.decode_info);
        // The control subtree is bound by PlayerControlsBinding, which does its own lookups inside
        // it.
        controls = PlayerControlsBinding.bind(find(R.id.control));
        danmakuContainer = find(R.id.danmaku_frame);
        danmakuView = find(R.id.danmaku);
        audioText = find(R.id.audio_info);
        danmuSearchText = find(R.id.danmu_search_info);
        // SourceBinding.bind also throws NullPointerException if the source row lacks its name
        // view.
        source = SourceBinding.bind(find(R.id.source));
        parseGrid = find(R.id.parse_grid);
        sideGrid = find(R.id.side);
        sourceGrid = find(R.id.source_grid);
        nextText = find(R.id.next_info);
        videoPlayer = find(R.id.ijk);
        prevText = find(R.id.prev_info);
        resetText = find(R.id.reset_info);
        speedGrid = find(R.id.speed_grid);
        lockIcon = find(R.id.lock);
        bufferProgress = find(R.id.buffer);
        tabGrid = find(R.id.tab_grid);
        pagerGrid = find(R.id.pager);
        endingText = find(R.id.ending_info);
        errorLayout = find(R.id.error_layout);
        scrollView = find(R.id.scroll);
        openingText = find(R.id.opening_info);
        headerText = find(R.id.header);
        overlayFrame = find(R.id.overlay_frame);
        // The overlay subtree likewise gets its own binding and lookups.
        overlay = PlayerOverlayBinding.bind(find(R.id.overlay));
        footerText = find(R.id.footer);
        adContainer = find(R.id.ad_container);
        adImage = find(R.id.ad_image);
        adVideo = find(R.id.ad_video);
        adCountdown = find(R.id.ad_countdown);
        adSkip = find(R.id.ad_skip);
        adTitle = find(R.id.ad_title);
        flag = find(R.id.flag);
        quality = find(R.id.quality);
        quick = find(R.id.quick);
        array = find(R.id.array);
        part = find(R.id.part);
        poster = find(R.id.poster);
        content = find(R.id.content);
        remark = find(R.id.remark);
        keep = find(R.id.keep);
        loading = find(R.id.loading);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        View v = root.findViewById(id);
        if (v == null) {
            // The message carries the full resource name in package:type/entry form, e.g. an
            // absent clock view ends in ":id/clock".
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) v;
    }
}
