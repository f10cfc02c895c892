// Stand-in for DanmakuFlameMaster's DanmakuView (bilibili DFM, not served): holds the parser it is
// given and its play state; it draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private BaseDanmakuParser parser;
    private boolean prepared;
    private boolean started;
    private boolean danmakuShown = true;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Parses and marks the view prepared at once on the calling thread, whereas DFM prepares on
     * its own thread and reports through its callback.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.parser = parser;
        parser.getDanmakus();
        this.prepared = true;
    }

    public void start() {
        this.started = true;
    }

    public void resume() {
    }

    public void seekTo(Long ms) {
    }

    public void show() {
        danmakuShown = true;
    }

    public void hide() {
        danmakuShown = false;
    }

    public void release() {
        if (parser != null) parser.release();
        parser = null;
        prepared = false;
        started = false;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isShown() {
        return danmakuShown && super.isShown();
    }

    public BaseDanmakuParser getParser() {
        return parser;
    }
}
