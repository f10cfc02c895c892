package app.base;

/**
 * The app's name for the danmaku renderer's parser base (DanmakuFlameMaster's BaseDanmakuParser).
 */
public abstract class BaseDanmakuParser extends master.flame.danmaku.danmaku.parser.BaseDanmakuParser {
}
