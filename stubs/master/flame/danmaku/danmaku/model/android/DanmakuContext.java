// Stand-in for DanmakuFlameMaster's DanmakuContext (bilibili DFM, not served): the renderer's settings.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
    public float scrollSpeedFactor = 1.0f;
    public float scaleTextSize = 1.0f;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        this.scaleTextSize = scale;
        return this;
    }
}
