package androidx.leanback.widget;

import app.listener.ValueUpdateListener;

/**
 * The app's danmaku fade-in listener under the name Video1DanmuTask uses (not a leanback class).
 */
public class n0_2 extends ValueUpdateListener {
    public n0_2(Object target, int kind) {
        super(target, kind);
    }
}
