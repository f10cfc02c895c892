/*
 * Binds one of two layouts, told apart by variant. Variant 0 is a frame-based player screen
 * holding nested bindings and video views. Other variants are relative-layout list items, built by
 * inflate from a layout resource. inflate looks up six child views by id and constructs variant 1,
 * throwing if any is absent. Fields are loosely typed so both layouts fit, and callers must cast
 * according to variant.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.fsttaf.viq.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

public final class VodItemBinding implements ViewBinding {
    /**
     * Set to 0 by the frame constructor. The relative-layout constructor copies its int argument,
     * which inflate passes as 1.
     */
    public final int variant; public final ViewGroup root;
    public final View imageCover;
    public final Object deleteButton;
    public final View titleView;
    public final View nameView;
    public final View remarkView;
    public final Object siteView;

    @Override
    public final View getRoot() {
        // Every variant other than 0 goes through getRootLayout, which casts root to
        // RelativeLayout.
        switch (variant) {
            case 0:
                return (FrameLayout) root;
            case 1:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    public final RelativeLayout getRootLayout() {
        // Both branches cast the same field, so this returns root as a RelativeLayout for any
        // variant.
        switch (variant) {
            case 1: {
                return (RelativeLayout) root;
            }
            default: {
                return (RelativeLayout) root;
            }
        }
    }

    public VodItemBinding(FrameLayout root, VideoControlBinding deleteButton, IjkVideoView titleView, PlayerView nameView, PlayerView remarkView, FrameLayout imageCover, VideoInfoBinding siteView) {
this.variant = 0;
        this.root = root;
        this.deleteButton = deleteButton;
        this.titleView = titleView;
        this.nameView = nameView;
        this.remarkView = remarkView;
        this.imageCover = imageCover;
        this.siteView = siteView;
    }

    /**
     * The trailing int is the variant, not a view id.
     */
    public VodItemBinding(RelativeLayout rootView, View imageCover, ImageView deleteButton, TextView titleView, TextView nameView, TextView remarkView, TextView siteView, int id) {
        this.variant = id;
        this.root = rootView;
        this.imageCover = imageCover;
        this.deleteButton = deleteButton;
        this.titleView = titleView;
        this.nameView = nameView;
        this.remarkView = remarkView;
        this.siteView = siteView;
    }

    /**
     * Passing false for attachToParent leaves the new view unattached; parent only supplies layout
     * parameters, and the caller adds the root itself.
     */
    public static VodItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.adapter_vod, parent, false);
        int id;
            // id is set before each lookup so that, when a view is missing, it names the first
            // missing one. Lookups stop at that first null, skipping the rest.
            id = R.id.delete;
              ShapeableImageView deleteImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
              if (deleteImage != null) {
                            id = R.id.image;
                              ShapeableImageView imageImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                              if (imageImage != null) {
                            id = R.id.name;
                              TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (nameText != null) {
                            id = R.id.remark;
                              TextView remarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (remarkText != null) {
                            id = R.id.site;
                              TextView siteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (siteText != null) {
                            id = R.id.year;
                              TextView yearText = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (yearText != null) {
                        // Arguments sit one slot off the constructor's parameter names. The delete
                        // image fills imageCover, the cover image fills deleteButton, and the name
                        // text fills titleView. Likewise remark goes to nameView, site to
                        // remarkView and year to siteView, so field names do not tell which view
                        // they hold.
                        return new VodItemBinding((RelativeLayout) rootView, deleteImage, imageImage, nameText, remarkText, siteText, yearText, 1);
               }

               }

               }

               }

               }

              }

        // Reached only after a lookup returned null; getResourceName turns the saved id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
