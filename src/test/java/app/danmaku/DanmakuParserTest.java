/*
 * Feeds XML and JSON danmaku text to DanmakuParser and checks what it yields: times in
 * milliseconds, the type chosen from the mode or position, the text size, and an opaque ARGB
 * colour. Unreadable entries or whole inputs must give nothing rather than an exception.
 */
package app.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** DanmakuParser's XML and JSON paths, through parse() as the renderer calls it. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuParserTest {

    private static List<BaseDanmaku> parse(String source) {
        // Copies the parser's collection into a list so items can be read by index, in collection
        // order.
        return new ArrayList<>(new DanmakuParser(source).getDanmakus().getCollection());
    }

    @Test
    public void xmlDanmakuKeepTimeModeSizeAndColour() {
        // Each p attribute starts with time in seconds, mode, size and a decimal colour; 'bad' has
        // too few fields and is skipped, so three d tags give two danmaku.
        List<BaseDanmaku> list = parse("<i><d p=\"1.5,5,25,16711680\">顶部</d><d p=\"2,7,18,65280\">滚动</d><d p=\"bad\">跳过</d></i>");
        assertEquals(2, list.size());
        // 1.5 s becomes 1500 ms, and 16711680 (0xFF0000) gains a full alpha byte, giving
        // 0xFFFF0000.
        assertEquals(1500, list.get(0).getTime());
        assertEquals(BaseDanmaku.TYPE_FIX_TOP, list.get(0).getType());
        assertEquals(0xFFFF0000, list.get(0).textColor);
        assertEquals("顶部", list.get(0).text.toString());
        // An unknown mode scrolls.
        assertEquals(BaseDanmaku.TYPE_SCROLL_RL, list.get(1).getType());
        assertEquals(18f, list.get(1).textSize, 0f);
    }

    @Test
    public void jsonDanmakuMapPositionsAndSkipEmptyText() {
        // Each array holds time, position and colour first and the text fifth. The 'right' entry
        // has empty text and the last one is too short, so both are dropped. Five arrays give
        // three danmaku, the third being the 'left' one.
        List<BaseDanmaku> list = parse("{\"danmuku\":[[3.0,\"top\",\"#FF0000\",\"\",\"上\"],[4,\"bottom\",\"zz\",\"\",\"下\"],"
                + "[5,\"right\",\"#00FF00\",\"\",\"\"],[6,\"left\",\"#0000FF\",\"\",\"滚\"],[7,\"top\"]]}");
        assertEquals(3, list.size());
        assertEquals(BaseDanmaku.TYPE_FIX_TOP, list.get(0).getType());
        assertEquals(3000, list.get(0).getTime());
        assertEquals(0xFFFF0000, list.get(0).textColor);
        // An unreadable colour falls back to white.
        assertEquals(BaseDanmaku.TYPE_FIX_BOTTOM, list.get(1).getType());
        assertEquals(0xFFFFFFFF, list.get(1).textColor);
        assertEquals(BaseDanmaku.TYPE_SCROLL_RL, list.get(2).getType());
        // The JSON arrays carry no size, so 25 comes from the parser itself.
        assertEquals(25f, list.get(2).textSize, 0f);
    }

    @Test
    public void otherJsonAndBrokenTextGiveNoDanmaku() {
        // JSON without a danmuku array, truncated XML and an empty string each give an empty
        // collection rather than throwing.
        assertTrue(parse("{\"code\":0}").isEmpty());
        assertTrue(parse("<i><d p=").isEmpty());
        assertTrue(parse("").isEmpty());
    }
}
