/*
 * Applies a track choice to a media3 Player when a row in a track list is clicked. The constructor
 * captures the player, the track group and the clicked item. onClick, if the player allows command
 * 29, rebuilds the player's track selection parameters from the current ones with an override for
 * that group, then calls r on the captured ui object and dismisses k on its outer object. If the
 * command is unavailable, the click does nothing.
 */
package app.listener;

import android.view.View;

import androidx.media3.ui.b_2;

import com.google.common.collect.ImmutableList;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

public final class TrackSelectionClickListener implements View.OnClickListener {

    public final b_2.k_2 ui;
    public final Player player;
    public final TrackGroup trackGroup;
    public final b_2.j_2 item;

    public TrackSelectionClickListener(b_2.k_2 ui, Player player, TrackGroup trackGroup, b_2.j_2 item) {
        this.ui = ui;
        this.player = player;
        this.trackGroup = trackGroup;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        b_2.k_2 controls = ui;
        Player player1 = player;
        TrackGroup group = this.trackGroup;
        b_2.j_2 item1 = this.item;
        // When the command is unavailable, the parameters are not changed and the popup stays
        // open.
        if (player1.isCommandAvailable(29)) {
            // Apply an override selecting only the clicked track.
            player1.setTrackSelectionParameters(
                player1.getTrackSelectionParameters()
                    .buildUpon()
                    .addOverride(new TrackSelectionOverride(group, ImmutableList.of(item1.b)))
                    .setTrackTypeDisabled(item1.a.getMediaTrackGroup().type, false)
                    .build());
            controls.r(item1.c);
            controls.this$0.k.dismiss();
        }
    }
}
