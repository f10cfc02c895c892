// Stand-in for DanmakuFlameMaster's BaseDanmaku (bilibili DFM, not served): one bullet comment.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    /** Show time in milliseconds. */
    public long time;
    public int type;
    public CharSequence text;
    public int textColor;
    public float textSize;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }
}
