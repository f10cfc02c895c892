package app.listener;

import android.view.View;

import androidx.media3.ui.b_2;

import app.collect.FixedList;
import app.player.PlayerHandle;
import app.player.TrackGroupInfo;
import app.player.TrackOverride;

/**
 * Holds the controls, player, group and row captured when the row was bound.
 */
public final class TrackSelectionClickListener implements View.OnClickListener {

    public final b_2.k_2 ui;
    public final PlayerHandle player;
    public final TrackGroupInfo trackGroup;
    public final b_2.j_2 item;

    public TrackSelectionClickListener(b_2.k_2 ui, PlayerHandle player, TrackGroupInfo trackGroup, b_2.j_2 item) {
        this.ui = ui;
        this.player = player;
        this.trackGroup = trackGroup;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        b_2.k_2 controls = ui;
        PlayerHandle player1 = player;
        TrackGroupInfo group = this.trackGroup;
        b_2.j_2 item1 = this.item;
        // When command 29 is unavailable the click does nothing and the list stays open.
        if (player1.hasCommand(29)) {
            // Apply an override selecting only the clicked track.
            player1.applyTrackParameters(
                player1.getTrackParameters()
                    .buildUpon()
                    .addOverride(new TrackOverride(group, FixedList.of(item1.b)))
                    .enableTrackType(item1.a.trackGroup.type)
                    .build());
            controls.r(item1.c);
            controls.this$0.k.dismiss();
        }
    }
}
