/*
 * Holds references to the views of a poster card built from nested relative layouts, image views,
 * text views, a marquee view and a card view. getRoot exposes the outer relative layout. Every
 * reference is final and assigned once in the constructor, so the binding always points at the
 * views it was created with.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.sunfusheng.marqueeview.MarqueeView;

import androidx.viewbinding.ViewBinding;

public final class PosterCardBinding implements ViewBinding {
    /**
     * The outermost layout, returned by getRoot and passed to the constructor as rootView.
     */
    public final RelativeLayout root;
    public final RelativeLayout leftPanel;
    public final RelativeLayout centerPanel;
    public final ImageView coverImage;
    public final RelativeLayout rightPanel;
    public final ImageView badgeImage;
    public final RelativeLayout extraPanel;
    public final ImageView iconImage;
    public final LinearLayout infoRow;
    public final ShapeableImageView avatarImage;
    public final RelativeLayout overlayPanel;
    public final LinearLayout tagRow;
    public final TextView titleView;
    public final RelativeLayout actionPanel;
    public final ImageView statusImage;
    public final ImageView hintImage;
    /**
     * A scrolling marquee text view from an external library, passed to the constructor under the
     * parameter name statusImage.
     */
    public final MarqueeView marqueeView;
    public final RelativeLayout bottomPanel;
    public final LinearLayout captionRow;
    public final TextView captionView;
    public final RelativeLayout footerPanel;
    public final TextView yearView;
    public final TextView genreView;
    public final TextView ratingView;
    public final RelativeLayout sidePanel;
    public final TextView castView;
    public final TextView directorView;
    public final TextView summaryView;
    public final TextView extraView;
    /**
     * The only CardView in the card, passed under the parameter name actorsLayout.
     */
    public final CardView cardView;
    public final TextView badgeView;
    public final RelativeLayout corner;
    public final TextView noteView;
    public final RelativeLayout tail;

    @Override
    public final View getRoot() {
            return this.root;
    }

    /**
     * The mapping is purely positional, and parameter names do not describe the views they carry.
     * The third argument, tvCount, is a RelativeLayout that becomes centerPanel, and the fourth,
     * deleteContainer, is an ImageView that becomes coverImage. The MarqueeView parameter
     * statusImage becomes marqueeView, while the ImageView centerBg becomes the field statusImage.
     * When editing a call site, match arguments by position and type. Names shared between
     * parameters and fields can point at different views.
     */
    public PosterCardBinding(RelativeLayout rootView, RelativeLayout topLayout, RelativeLayout tvCount, ImageView deleteContainer, RelativeLayout centerLayout, ImageView addRecord, RelativeLayout centerDiv, ImageView deleteRecord, LinearLayout leftEdge, ShapeableImageView centerEdge, RelativeLayout rightEdge, LinearLayout topCorner, TextView bottomCorner, RelativeLayout posterImage, ImageView centerBg, ImageView rightEdgeBg, MarqueeView statusImage, RelativeLayout statusRight, LinearLayout bottomCorner2, TextView bottomLayout, RelativeLayout bottomLeft, TextView bottomCenter, TextView bottomRight, TextView infoImage, RelativeLayout infoLayout, TextView detailsLayout, TextView contentLayout, TextView firstLayout, TextView extraLayout, CardView actorsLayout, TextView descLayout, RelativeLayout oneLayout, TextView titleLayout, RelativeLayout twoLayout) {
        this.root = rootView;
        this.leftPanel = topLayout;
        this.centerPanel = tvCount;
        this.coverImage = deleteContainer;
        this.rightPanel = centerLayout;
        this.badgeImage = addRecord;
        this.extraPanel = centerDiv;
        this.iconImage = deleteRecord;
        this.infoRow = leftEdge;
        this.avatarImage = centerEdge;
        this.overlayPanel = rightEdge;
        this.tagRow = topCorner;
        this.titleView = bottomCorner;
        this.actionPanel = posterImage;
        this.statusImage = centerBg;
        this.hintImage = rightEdgeBg;
        this.marqueeView = statusImage;
        this.bottomPanel = statusRight;
        this.captionRow = bottomCorner2;
        this.captionView = bottomLayout;
        this.footerPanel = bottomLeft;
        this.yearView = bottomCenter;
        this.genreView = bottomRight;
        this.ratingView = infoImage;
        this.sidePanel = infoLayout;
        this.castView = detailsLayout;
        this.directorView = contentLayout;
        this.summaryView = firstLayout;
        this.extraView = extraLayout;
        this.cardView = actorsLayout;
        this.badgeView = descLayout;
        this.corner = oneLayout;
        this.noteView = titleLayout;
        this.tail = twoLayout;
    }

}
