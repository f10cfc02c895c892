package media;

import androidx.media3.common.Player;

/** media3's Player as the library-only control-view cases name it (the player of a control view). */
public interface PlayerController extends Player {
    @Override
    TrackParams getTrackSelectionParameters();
}
