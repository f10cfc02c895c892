/*
 * Builds a danmaku list for the flame danmaku renderer from a source string that may be a file
 * path, an HTTP address or the data itself. The constructor fetches the text with loadContent and
 * tries the JSON layout with a "danmuku" array through parseJsonDanmaku. Otherwise it reads XML
 * into DanmakuDocument with Simple XML's Persister, and the result is kept in danmakuData. The
 * renderer then calls parse, which turns each item's comma-separated params into a BaseDanmaku.
 * Failures while loading or parsing are logged and lead to a document without items instead of an
 * exception.
 */
package app.danmaku;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import app.model.DanmakuDocument;
import app.net.HttpHelper;
import app.util.AppUtils;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public final class DanmakuParser extends BaseDanmakuParser {
    public float scaleX;
    public float scaleY;
    public DanmakuContext config;
    public int rowCount;
    /**
     * Set once by the constructor; parse reads its items.
     */
    public final DanmakuDocument danmakuData;

    public DanmakuParser(String source) {
        DanmakuDocument document;
        // A null or blank result gives an empty document.
        String content = loadContent(source);
        if (content != null && !content.trim().isEmpty()) {
            String trimmed = content.trim();
            // Only text starting with "{" is tried as JSON; anything else, including a top-level
            // array, goes straight to XML.
            if (trimmed.startsWith("{")) {
                try {
                    JSONObject json = new JSONObject(trimmed);
                    if (json.has("danmuku")) {
                        document = parseJsonDanmaku(json);
                    } else {
                        // Not the JSON danmaku format: fall back to XML parsing.
                        document = null;
                    }
                } catch (JSONException e) {
                    Log.w("Danmu", new StringBuilder("JSON弹幕数据解析失败: ").append(e.getMessage()).toString());
                    document = null;
                }
                // Reached when the JSON lacked "danmuku" or failed to parse; the untrimmed content
                // is then read as XML.
                if (document == null) {
                    try {
                        document = new Persister().read(DanmakuDocument.class, content);
                    } catch (Exception e) {
                        e.printStackTrace();
                        document = new DanmakuDocument();
                    }
                }
            } else {
                try {
                    document = new Persister().read(DanmakuDocument.class, content);
                } catch (Exception e) {
                    e.printStackTrace();
                    document = new DanmakuDocument();
                }
            }
        } else {
            document = new DanmakuDocument();
        }
        this.danmakuData = document;
    }

    public final String loadContent(String source) {
        try {
            // The prefix decides the source kind: "file" reads a file, text not starting with
            // "http" is returned as the data itself, and the rest is fetched over HTTP.
            if (source.startsWith("file")) {
                return AppUtils.readFileAsString(source);
            }
            if (!source.startsWith("http")) {
                return source;
            }
            String response = HttpHelper.string(source);
            if (response == null || response.trim().isEmpty()) {
                Log.w("Danmu", "弹幕数据为空");
                // An empty <i> root lets the caller parse an empty XML document instead of
                // handling null.
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
            }
            String trimmed = response.trim();
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    // A response starting with "[" cannot build a JSONObject, so it ends in the
                    // catch below and yields the empty XML.
                    JSONObject json = new JSONObject(trimmed);
                    // A wrapper with code 200 and data.api_url is followed by calling loadContent
                    // again on that address.
                    if (json.has("code") && json.has("data") && json.getInt("code") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.has("api_url")) {
                            String string = data.getString("api_url");
                            if (source.contains("url=")) {
                                // The value after "url=", up to the next "&", is appended to
                                // api_url; a source ending "?url=abc&x=1" appends "abc".
                                String urlParam = source.substring(source.indexOf("url=") + 4);
                                int ampIndex = urlParam.indexOf("&");
                                if (ampIndex != -1) {
                                    urlParam = urlParam.substring(0, ampIndex);
                                }
                                string = string + urlParam;
                            }
                            return loadContent(string);
                        }
                    }
                    // Other JSON, such as the "danmuku" layout, is returned unchanged for the
                    // constructor to parse.
                    return response;
                } catch (JSONException e) {
                    Log.w("Danmu", "JSON解析失败: " + e.getMessage());
                    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
                }
            }
            if (response.contains("<danmaku>")) {
                // A <danmaku> root is renamed to <i> before XML parsing.
                response = response.replace("<danmaku>", "<i>").replace("</danmaku>", "</i>");
            }
            // Both branches return the response; this check only logs an XML body that has no <d>
            // elements.
            if (!response.contains("<d ") && !response.contains("<d>")) {
                Log.i("Danmu", "XML格式正确但无弹幕数据");
                return response;
            }
            return response;
        } catch (Exception e) {
            Log.w("Danmu", new StringBuilder("弹幕请求失败: ").append(e.getMessage()).toString());
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><i></i>";
        }
    }

    public final boolean containsDot(String value) {
        return value != null && value.contains(".");
    }

    public final DanmakuDocument parseJsonDanmaku(JSONObject json) {
        DanmakuDocument document = new DanmakuDocument();
        ArrayList items = new ArrayList();
        try {
            if (json.has("danmuku")) {
                JSONArray entries = json.getJSONArray("danmuku");
                for (int i = 0; i < entries.length(); i++) {
                    // getJSONArray throws for an entry that is not an array, which ends the loop
                    // through the outer catch and leaves the document without the list.
                    JSONArray entry = entries.getJSONArray(i);
                    // Entries with fewer than five elements are skipped. Index 0 holds the time, 1
                    // the position, 2 the colour and 4 the text, and index 3 is ignored.
                    if (entry.length() >= 5) {
                        float time = (float) entry.optDouble(0, 0.0d);
                        String positionName = entry.optString(1, "right");
                        String color = entry.optString(2, "#FFFFFF");
                        String text = entry.optString(4, "");
                        if (!text.isEmpty()) {
                            int mode = 5;
                            int position;
                            switch (positionName.toLowerCase()) {
                                case "top":
                                    position = 0;
                                    break;
                                case "bottom":
                                    position = 1;
                                    break;
                                case "right":
                                    position = 2;
                                    break;
                                default:
                                    position = -1;
                                    break;
                            }
                            // top -> 5, bottom -> 4, anything else scrolls (1)
                            if (position != 0) {
                                mode = position != 1 ? 1 : 4;
                            }
                            if (color.startsWith("#")) {
                                color = color.substring(1);
                            }
                            String colorValue = color;
                            try {
                                // The hex colour becomes a decimal string: "#FF0000" gives
                                // 16711680. An unreadable colour uses 16777215, the decimal form
                                // of FFFFFF.
                                colorValue = String.valueOf(Long.parseLong(colorValue, 16));
                            } catch (Exception e) {
                                colorValue = "16777215";
                            }
                            // The entry [12.5, "top", "#FF0000", x, "hi"] becomes params
                            // "12.5,5,25,16711680" with text "hi"; the size is always 25.
                            String params = time + "," + mode + ",25," + colorValue;
                            DanmakuDocument.Item item = new DanmakuDocument.Item();
                            item.params = params;
                            item.text = text;
                            items.add(item);
                        }
                    }
                }
            }
            // The items list is stored through reflection; if this fails, the exception is logged
            // and the document is returned without it.
            Field declaredField = DanmakuDocument.class.getDeclaredField("a");
            declaredField.setAccessible(true);
            declaredField.set(document, items);
        } catch (Exception e) {
            Log.e("Danmu", new StringBuilder("JSON弹幕解析异常: ").append(e.getMessage()).toString());
        }
        return document;
    }

    /**
     * Turns the document's items into the renderer's danmaku: time in ms from the first field of
     * p, the mode as type (1 scroll, 4 bottom, 5 top; others scroll), the size and the colour.
     * Items whose p can't be read are skipped.
     */
    @Override
    protected IDanmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (danmakuData == null || danmakuData.getItems() == null) {
            return danmakus;
        }
        for (DanmakuDocument.Item item : danmakuData.getItems()) {
            if (item == null || item.params == null || item.text == null || item.text.isEmpty()) {
                continue;
            }
            String[] p = item.params.split(",");
            // An item with fewer than four fields is skipped; fields after the fourth are ignored.
            if (p.length < 4) {
                continue;
            }
            try {
                int mode = Integer.parseInt(p[1].trim());
                int type = mode == BaseDanmaku.TYPE_FIX_BOTTOM || mode == BaseDanmaku.TYPE_FIX_TOP ? mode : BaseDanmaku.TYPE_SCROLL_RL;
                BaseDanmaku danmaku = new BaseDanmaku(type);
                // A time of "12.5" seconds becomes 12500 ms.
                danmaku.setTime((long) (Float.parseFloat(p[0].trim()) * 1000));
                danmaku.textSize = Float.parseFloat(p[2].trim());
                // The colour is made opaque: 16711680 ORed with 0xFF000000 gives 0xFFFF0000, and
                // the cast keeps those 32 bits.
                danmaku.textColor = (int) (Long.parseLong(p[3].trim()) | 0xFF000000L);
                danmaku.text = item.text;
                danmakus.addItem(danmaku);
            } catch (NumberFormatException e) {
                // Only this item is dropped, and the loop goes on with the next one.
                Log.w("Danmu", "skip danmaku item: " + item.params);
            }
        }
        return danmakus;
    }
}
