/*
 * One class serves two unrelated layouts, and variant records which constructor built the
 * instance. Variant 0 binds a frame-based live screen with list views, nested bindings and video
 * players. Variant 1 binds a linear layout of rows and text views. Fields are typed loosely as
 * View, ViewGroup or Object so that both layouts fit, and callers must cast according to variant.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.ixtevex.android.tv.ui.custom.CustomLiveListView;

import androidx.viewbinding.ViewBinding;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

public final class LiveListBinding implements ViewBinding {
    /**
     * Set to 0 by the frame constructor and 1 by the linear constructor. getRoot branches on it.
     */
    public final int variant; public final ViewGroup root;
    public final View listView;
    public final Object groupList;
    public final Object channelPanel;
    public final View divider;
    public final ViewGroup epgList;
    public final ViewGroup videoView;
    public final LinearLayout infoPanel;
    public final ViewGroup overlay;
    public final View subtitleOverlay;
    public final ViewGroup detailPanel;
    public final Object footer;

    @Override
    public final View getRoot() {
        // Variant 0 returns root. The linear constructor stores its outer LinearLayout in
        // infoPanel, so that is the root for every other variant.
        switch (variant) {
            case 0:
                return (FrameLayout) root;
            default:
                return infoPanel;
        }
    }

    public LiveListBinding(FrameLayout root, CustomLiveListView listView, LiveControlBinding groupList, LiveInfoBinding channelPanel, View divider, CustomLiveListView epgList, IjkVideoView videoView, LinearLayout infoPanel, PlayerView overlay, PlayerView subtitleOverlay, FrameLayout detailPanel, LiveWidgetBinding footer) {
this.variant = 0;
        this.root = root;
        this.listView = listView;
        this.groupList = groupList;
        this.channelPanel = channelPanel;
        this.divider = divider;
        this.epgList = epgList;
        this.videoView = videoView;
        this.infoPanel = infoPanel;
        this.overlay = overlay;
        this.subtitleOverlay = subtitleOverlay;
        this.detailPanel = detailPanel;
        this.footer = footer;
    }

    /**
     * Arguments land in fields with different names. For example, rootView goes to infoPanel,
     * listView to root, groupList to detailPanel and videoPanel to footer. Field names therefore
     * describe only the variant 0 layout, and text views end up in fields such as listView and
     * subtitleOverlay.
     */
    public LiveListBinding(LinearLayout rootView, LinearLayout listView, LinearLayout groupList, TextView channelPanel, LinearLayout divider, LinearLayout epgList, LinearLayout videoView, TextView infoPanel, LinearLayout overlay, LinearLayout subtitleView, TextView detailView, LinearLayout videoPanel) {
        this.variant = 1;
        this.infoPanel = rootView;
        this.root = listView;
        this.detailPanel = groupList;
        this.listView = channelPanel;
        this.epgList = divider;
        this.groupList = epgList;
        this.channelPanel = videoView;
        this.divider = infoPanel;
        this.videoView = overlay;
        this.overlay = subtitleView;
        this.subtitleOverlay = detailView;
        this.footer = videoPanel;
    }

}
