package media;

import androidx.media3.common.TrackSelectionParameters;

/** media3's TrackSelectionParameters as the library-only control-view cases name them. */
public class TrackParams extends TrackSelectionParameters {
    public TrackParams(TrackSelectionParameters.Builder builder) {
        super(builder);
    }
}
