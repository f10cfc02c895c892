// Stand-in for DanmakuFlameMaster's DanmakuContext (bilibili DFM, not served): the renderer's settings.
package master.flame.danmaku.danmaku.model.android;

/**
 * Holds no settings, unlike DFM's context with its display options.
 */
public class DanmakuContext {
}
