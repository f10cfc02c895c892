// Stand-in for DanmakuFlameMaster's DanmakuView (bilibili DFM, not served): holds the parser, context
// and danmaku list it is given and its play state; it draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private BaseDanmakuParser parser;
    private DanmakuContext config;
    private IDanmakus danmakus;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean danmakuShown = true;
    private long position;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.parser = parser;
        this.config = config;
        parser.setConfig(config);
        this.danmakus = parser.getDanmakus();
        this.prepared = true;
    }

    public void start() {
        start(0L);
    }

    public void start(long position) {
        this.position = position;
        this.started = true;
        this.paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (prepared) {
            paused = false;
        }
    }

    public void seekTo(Long ms) {
        position = ms == null ? 0L : ms;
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
        config = null;
        danmakus = null;
        prepared = false;
        started = false;
        paused = false;
        position = 0L;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isShown() {
        return danmakuShown && super.isShown();
    }

    public boolean isDanmakuShown() {
        return danmakuShown;
    }

    public long getCurrentTime() {
        return position;
    }

    public BaseDanmakuParser getParser() {
        return parser;
    }

    public DanmakuContext getConfig() {
        return config;
    }

    public IDanmakus getCurrentVisibleDanmakus() {
        return danmakus;
    }
}
