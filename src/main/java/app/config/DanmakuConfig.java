package app.config;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * The app's name for the danmaku renderer's context (DanmakuFlameMaster's DanmakuContext).
 */
public class DanmakuConfig extends DanmakuContext {
}
