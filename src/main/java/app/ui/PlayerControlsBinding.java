/*
 * Binds the views of the player control bar to typed fields. bind walks a fixed list of child ids
 * under the given root and stops at the first id that is not found, throwing a
 * NullPointerException that names it. When every id is found, it builds the binding with the root
 * cast to LinearLayout. The constructor stores each view and then looks up the pre-play marker
 * itself, so that marker is the one view bind does not require. getRoot returns the stored
 * LinearLayout.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomSeekView;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

public final class PlayerControlsBinding implements ViewBinding {
    /**
     * bind fills this with the very view it was given, and getRoot returns it.
     */
    public final LinearLayout rootLayout;
    public final TextView audioText;
    public final TextView danmuText;
    public final TextView danmuSearchText;
    public final TextView decodeText;
    public final CustomUpDownView endingSlider;
    public final TextView episodesText;
    public final TextView loopText;
    public final TextView netspeedText;
    public final TextView nextText;
    public final CustomUpDownView openingSlider;
    public final CustomHorizontalGridView parseGrid;
    public final TextView playerText;
    public final TextView prevText;
    public final TextView resetText;
    public final TextView scaleText;
    public final CustomSeekView seekBar;
    public final CustomUpDownView speedSlider;
    public final CustomUpDownView textSlider;
    public final TextView timeText;
    public final TextView videoText;
    public final TextView vodEndTimeText;
    /** The pre-play ad marker of the bar (R.id.preplay); null in a layout without it. */
    public final View preplay;

    /**
     * rootLayout must not be null, because the last step calls findViewById on it; the other views
     * are stored as given, without checks.
     */
    public PlayerControlsBinding(LinearLayout rootLayout, TextView audioText, TextView danmuText, TextView danmuSearchText, TextView decodeText, CustomUpDownView endingSlider, TextView episodesText, TextView loopText, TextView netspeedText, TextView nextText, CustomUpDownView openingSlider, CustomHorizontalGridView parseGrid, TextView playerText, TextView prevText, TextView resetText, TextView scaleText, CustomSeekView seekBar, CustomUpDownView speedSlider, CustomUpDownView textSlider, TextView timeText, TextView videoText, TextView vodEndTimeText) {
        this.rootLayout = rootLayout;
        this.audioText = audioText;
        this.danmuText = danmuText;
        this.danmuSearchText = danmuSearchText;
        this.decodeText = decodeText;
        this.endingSlider = endingSlider;
        this.episodesText = episodesText;
        this.loopText = loopText;
        this.netspeedText = netspeedText;
        this.nextText = nextText;
        this.openingSlider = openingSlider;
        this.parseGrid = parseGrid;
        this.playerText = playerText;
        this.prevText = prevText;
        this.resetText = resetText;
        this.scaleText = scaleText;
        this.seekBar = seekBar;
        this.speedSlider = speedSlider;
        this.textSlider = textSlider;
        this.timeText = timeText;
        this.videoText = videoText;
        this.vodEndTimeText = vodEndTimeText;
        // findViewById searches rootLayout and all its descendants, including rootLayout itself,
        // and returns null when no view has that id, which leaves preplay null.
        this.preplay = rootLayout.findViewById(R.id.preplay);
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Returns a binding for an already inflated control bar; rootView must be the LinearLayout
     * that holds the bar, or the final cast throws ClassCastException.
     */
    public static PlayerControlsBinding bind(View rootView) {
        // id always holds the id being looked up, so after a break it still names the view that
        // was missing, and the error message reports that one.
        int id;
        // Each break leaves this labeled block and skips the constructor call, falling through to
        // the throw below; only a complete set of views reaches the return.
        missingId: {
            id = R.id.actionLayout;
            // findChildViewById looks only among the descendants of rootView, not at rootView
            // itself; actionLayout is required here but is not passed to the constructor.
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so when several views are missing the error names the
            // first of them; for example, with both audio and danmu absent, the message names
            // audio.
            id = R.id.audio;
            TextView audioText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (audioText == null) {
                break missingId;
            }

            id = R.id.danmu;
            TextView danmuText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (danmuText == null) {
                break missingId;
            }

            id = R.id.danmu_search;
            TextView danmuSearchText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (danmuSearchText == null) {
                break missingId;
            }

            id = R.id.decode;
            TextView decodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (decodeText == null) {
                break missingId;
            }

            // The cast to CustomUpDownView throws ClassCastException if a view with this id exists
            // but has another type, so the null check is never reached in that case.
            id = R.id.ending;
            CustomUpDownView endingSlider = (CustomUpDownView) ViewBindings.findChildViewById(rootView, id);
            if (endingSlider == null) {
                break missingId;
            }

            id = R.id.episodes;
            TextView episodesText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (episodesText == null) {
                break missingId;
            }

            // Like actionLayout, this end-time container must exist for bind to succeed, but it is
            // not kept in any field.
            id = R.id.ll_end_time;
            LinearLayout llEndTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEndTime == null) {
                break missingId;
            }

            id = R.id.loop;
            TextView loopText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loopText == null) {
                break missingId;
            }

            id = R.id.netspeed;
            TextView netspeedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (netspeedText == null) {
                break missingId;
            }

            id = R.id.next;
            TextView nextText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextText == null) {
                break missingId;
            }

            id = R.id.opening;
            CustomUpDownView openingSlider = (CustomUpDownView) ViewBindings.findChildViewById(rootView, id);
            if (openingSlider == null) {
                break missingId;
            }

            id = R.id.parse;
            CustomHorizontalGridView parseGrid = (CustomHorizontalGridView) ViewBindings.findChildViewById(rootView, id);
            if (parseGrid == null) {
                break missingId;
            }

            id = R.id.player;
            TextView playerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (playerText == null) {
                break missingId;
            }

            id = R.id.prev;
            TextView prevText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (prevText == null) {
                break missingId;
            }

            id = R.id.reset;
            TextView resetText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resetText == null) {
                break missingId;
            }

            id = R.id.scale;
            TextView scaleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scaleText == null) {
                break missingId;
            }

            id = R.id.seek;
            CustomSeekView seekBar = (CustomSeekView) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.speed;
            CustomUpDownView speedSlider = (CustomUpDownView) ViewBindings.findChildViewById(rootView, id);
            if (speedSlider == null) {
                break missingId;
            }

            id = R.id.text;
            CustomUpDownView textSlider = (CustomUpDownView) ViewBindings.findChildViewById(rootView, id);
            if (textSlider == null) {
                break missingId;
            }

            id = R.id.time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.video;
            TextView videoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoText == null) {
                break missingId;
            }

            id = R.id.vod_end_time;
            TextView vodEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vodEndTime == null) {
                break missingId;
            }

            // The constructor receives rootView itself, cast to LinearLayout, as the root; every
            // view passed after it has already passed its null check.
            return new PlayerControlsBinding((LinearLayout) rootView, audioText, danmuText,
                    danmuSearchText, decodeText, endingSlider, episodesText, loopText, netspeedText,
                    nextText, openingSlider, parseGrid, playerText, prevText, resetText, scaleText,
                    seekBar, speedSlider, textSlider, timeText, videoText, vodEndTime);
        }
        // getResourceName gives the full name of the missing id in the package:type/entry form,
        // and that name becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by this exception instead of a null return, so callers never
        // receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
