/*
 * Binds the views of the player overlay to typed fields. bind looks up each required child id
 * under the given root in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. When all are present, it builds the binding with the root cast to FrameLayout. That
 * root is stored in two fields, and getRoot returns the first of them.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsttaf.viq.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class PlayerOverlayBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final ImageView actionIcon;
    public final LinearLayout brightLayout;
    public final ImageView brightIcon;
    public final LinearProgressIndicator brightProgress;
    public final LinearLayout centerLayout;
    public final LinearLayout errorLayout;
    public final TextView durationText;
    public final TextView positionText;
    public final RelativeLayout infoLayout;
    /**
     * bind fills this with the same FrameLayout as rootFrame, so both fields refer to one object.
     */
    public final FrameLayout rootFrameAlias;
    public final ImageView previewImage;
    public final LinearLayout progressLayout;
    public final ImageView resolutionBadge;
    public final TextView sizeText;
    public final ImageView speedIcon;
    public final TextView textView;
    public final TextView titleText;
    public final TextView trafficText;
    public final LinearLayout volumeLayout;
    public final ImageView volumeIcon;
    public final LinearProgressIndicator volumeProgress;

    /**
     * Stores every argument as given, with no null checks, so a binding built directly rather than
     * through bind may hold null views.
     */
    public PlayerOverlayBinding(FrameLayout rootFrame, ImageView actionIcon, LinearLayout brightLayout, ImageView brightIcon, LinearProgressIndicator brightProgress, LinearLayout centerLayout, LinearLayout errorLayout, TextView durationText, TextView positionText, RelativeLayout infoLayout, FrameLayout rootFrameAlias, ImageView previewImage, LinearLayout progressLayout, ImageView resolutionBadge, TextView sizeText, ImageView speedIcon, TextView textView, TextView titleText, TextView trafficText, LinearLayout volumeLayout, ImageView volumeIcon, LinearProgressIndicator volumeProgress) {
        this.rootFrame = rootFrame;
        this.actionIcon = actionIcon;
        this.brightLayout = brightLayout;
        this.brightIcon = brightIcon;
        this.brightProgress = brightProgress;
        this.centerLayout = centerLayout;
        this.errorLayout = errorLayout;
        this.durationText = durationText;
        this.positionText = positionText;
        this.infoLayout = infoLayout;
        this.rootFrameAlias = rootFrameAlias;
        this.previewImage = previewImage;
        this.progressLayout = progressLayout;
        this.resolutionBadge = resolutionBadge;
        this.sizeText = sizeText;
        this.speedIcon = speedIcon;
        this.textView = textView;
        this.titleText = titleText;
        this.trafficText = trafficText;
        this.volumeLayout = volumeLayout;
        this.volumeIcon = volumeIcon;
        this.volumeProgress = volumeProgress;
    }

    @Override
    public final View getRoot() {
        return rootFrame;
    }

    /**
     * rootView must be a FrameLayout whose descendants carry every id looked up below; any missing
     * one ends in the exception at the end.
     */
    public static PlayerOverlayBinding bind(View rootView) {
        // id is set just before each lookup, so when a break happens it still holds the id of the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.action;
            // findChildViewById searches only the descendants of rootView, so an id set on
            // rootView itself does not satisfy any lookup.
            ImageView action = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.bright;
            LinearLayout bright = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bright == null) {
                break missingId;
            }

            id = R.id.brightIcon;
            ImageView brightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (brightIcon == null) {
                break missingId;
            }

            id = R.id.brightProgress;
            // The cast throws ClassCastException before the null check if a view with this id
            // exists but is not a LinearProgressIndicator.
            LinearProgressIndicator brightProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (brightProgress == null) {
                break missingId;
            }

            id = R.id.center;
            LinearLayout center = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = R.id.error;
            LinearLayout error = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            // These two ids end up in durationText and positionText; a missing one is reported
            // under its exo_ resource name.
            id = R.id.exo_duration;
            TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.info;
            RelativeLayout info = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            // The root cast sits between the info and preview lookups, so a root that is not a
            // FrameLayout throws ClassCastException only after the first nine lookups have passed,
            // and before any later id is checked.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.preview;
            ImageView preview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearLayout progress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.resolution_badge;
            ImageView resolutionBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (resolutionBadge == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            // The speed id is cast to ImageView here and stored as speedIcon, while the control
            // bar binding casts its own R.id.speed view to CustomUpDownView.
            id = R.id.speed;
            ImageView speed = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (speed == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.traffic;
            TextView traffic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (traffic == null) {
                break missingId;
            }

            id = R.id.volume;
            LinearLayout volume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (volume == null) {
                break missingId;
            }

            id = R.id.volumeIcon;
            ImageView volumeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (volumeIcon == null) {
                break missingId;
            }

            id = R.id.volumeProgress;
            LinearProgressIndicator volumeProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (volumeProgress == null) {
                break missingId;
            }

            // root is passed first as rootFrame and again after info as rootFrameAlias; the other
            // views follow the order of the lookups above.
            return new PlayerOverlayBinding(root, action, bright, brightIcon, brightProgress,
                    center, error, exoDuration, exoPosition, info, root, preview, progress,
                    resolutionBadge, size, speed, text, title, traffic, volume, volumeIcon,
                    volumeProgress);
        }
        // id still holds the failed lookup, and getResourceName turns it into the full
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Apart from a failed cast, the method ends either in the complete return above or in this
        // throw, and never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
