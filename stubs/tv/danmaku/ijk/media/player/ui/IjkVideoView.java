// Stand-in for ijkplayer's IjkVideoView (tv.danmaku.ijk, not served): an empty video surface that
// reports position 0.
package tv.danmaku.ijk.media.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always 0 here; ijkplayer's view reports the real playback position.
     */
    public long getCurrentPosition() {
        return 0L;
    }
}
