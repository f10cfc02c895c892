// Stand-in for the outside video services: a video site (JSON video API, a JavaScript spider script and
// the config document listing them), a danmaku search API with danmaku files, a live source with its EPG,
// a small web page and a kernel file for the X5 download. HTTP on 127.0.0.1, data from catalogue.json.
package site;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Paths (GET, or POST with a form body):
 * <ul>
 * <li>/config.json: the config document (one JSON API site, one JavaScript spider site, one Java spider site, a live source);</li>
 * <li>/api.php/provide/vod: the video API. No ac: home ({"class","filters","list"} without pictures). ac=detail with
 * t (type id), f (filters as JSON) or area/year, pg, limit (18, three rows of the browse grid): a category page; ids: details (unpaged); wd: search (in names and actors);</li>
 * <li>/spider.js: the JavaScript spider; /play?flag=&amp;id=: the play answer {"parse":0,"url"};</li>
 * <li>/img/*.png: a tiny PNG; /media/*: an HLS playlist of three 10 s segments (served by this same path, no media);</li>
 * <li>/dm/api?wd= and /dm/api?ids=: the danmaku search ({"list":[{"vod_id","vod_name"}]}) and detail
 * ({"list":[{"vod_play_from","vod_play_url"}]}) of the titles with danmaku in the data; /danmaku.xml?id=&amp;ep=: an episode's
 * danmaku ({@code <i><d p="time,mode,size,color">text</d></i>});</li>
 * <li>/live.txt, /live.m3u: the live source (the m3u names its guide, /epg.json with {name} and {date});
 * /epg.json?ch=&amp;date=: the channel's programmes of the day;</li>
 * <li>/web/index.html: a web page; /x5/kernel.apk: the X5 kernel file.</li>
 * </ul>
 */
public class SiteServer {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private HttpServer server;
    private String base;
    private JsonObject data;
    private String script;

    /** Starts on a free port; returns the base URL (http://127.0.0.1:port). */
    public synchronized String start() throws IOException {
        if (server != null) return base;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        data = JsonParser.parseString(read("catalogue.json").replace("{base}", base)).getAsJsonObject();
        script = read("spider.js").replace("{base}", base);
        server.createContext("/", this::handle);
        server.start();
        return base;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The danmaku search prefix (the custom_config key dmsoapi): the keyword is appended. */
    public String getDanmakuApi() {
        return base + "/dm/api?ac=detail&wd=";
    }

    /** A file of this directory (stubs/site, or the directory of the system property site.dir). */
    private static String read(String name) throws IOException {
        File dir = new File(System.getProperty("site.dir", "stubs/site"));
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            query.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String type = "application/json; charset=utf-8";
        byte[] body;
        int code = 200;
        if (path.equals("/config.json")) {
            body = bytes(config());
        } else if (path.equals("/api.php/provide/vod")) {
            body = bytes(api(query));
        } else if (path.equals("/spider.js")) {
            type = "application/javascript; charset=utf-8";
            body = bytes(script);
        } else if (path.equals("/play")) {
            JsonObject play = new JsonObject();
            play.addProperty("parse", 0);
            play.addProperty("url", query.getOrDefault("id", ""));
            play.add("header", new JsonObject());
            body = bytes(play.toString());
        } else if (path.startsWith("/img/")) {
            type = "image/png";
            body = PNG;
        } else if (path.startsWith("/media/")) {
            type = "application/vnd.apple.mpegurl";
            body = bytes("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n#EXTINF:10.0,\ns2.ts\n#EXT-X-ENDLIST\n");
        } else if (path.equals("/dm/api")) {
            body = bytes(danmakuApi(query));
        } else if (path.equals("/danmaku.xml")) {
            type = "text/xml; charset=utf-8";
            body = bytes(danmaku(query.getOrDefault("id", ""), parse(query.get("ep"), 0)));
        } else if (path.equals("/live.txt")) {
            type = "text/plain; charset=utf-8";
            body = bytes(live(false));
        } else if (path.equals("/live.m3u")) {
            type = "audio/x-mpegurl; charset=utf-8";
            body = bytes(live(true));
        } else if (path.equals("/epg.json")) {
            body = bytes(epgJson(query.getOrDefault("ch", ""), query.getOrDefault("date", today())));
        } else if (path.equals("/web/index.html")) {
            type = "text/html; charset=utf-8";
            body = bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>替身网页</title></head>"
                    + "<body><h1>替身网页</h1><p>A page of the stand-in site.</p></body></html>");
        } else if (path.equals("/x5/kernel.apk")) {
            type = "application/vnd.android.package-archive";
            // Plain text, not a package archive, despite the content type.
            body = bytes("stand-in X5 kernel file\n");
        } else {
            code = 404;
            type = "text/plain";
            body = bytes("not found");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private String config() {
        JsonObject config = new JsonObject();
        JsonArray sites = new JsonArray();
        sites.add(site("stand_api", "替身接口", 1, base + "/api.php/provide/vod", null));
        sites.add(site("stand_js", "替身JS", 3, base + "/spider.js", base + "/api.php/provide/vod"));
        sites.add(site("stand_java", "替身Java", 3, "csp_ApiSpider", base + "/api.php/provide/vod"));
        config.add("sites", sites);
        JsonArray lives = new JsonArray();
        JsonObject live = new JsonObject();
        live.addProperty("name", "替身直播");
        live.addProperty("type", 0);
        live.addProperty("url", base + "/live.txt");
        live.addProperty("epg", base + "/epg.json?ch={name}&date={date}");
        lives.add(live);
        config.add("lives", lives);
        config.addProperty("wallpaper", base + "/img/wallpaper.png");
        return config.toString();
    }

    private JsonObject site(String key, String name, int type, String api, String ext) {
        JsonObject site = new JsonObject();
        site.addProperty("key", key);
        site.addProperty("name", name);
        site.addProperty("type", type);
        site.addProperty("api", api);
        site.addProperty("searchable", 1);
        site.addProperty("quickSearch", 1);
        site.addProperty("filterable", 1);
        if (ext != null) site.addProperty("ext", ext);
        JsonArray categories = new JsonArray();
        for (JsonElement type1 : data.getAsJsonArray("class")) categories.add(type1.getAsJsonObject().get("type_name"));
        site.add("categories", categories);
        return site;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    /** The video API (see the class comment). */
    private String api(Map<String, String> q) {
        JsonArray all = data.getAsJsonArray("list");
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        if (!q.containsKey("ac") && !q.containsKey("t") && !q.containsKey("ids") && !q.containsKey("wd")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : all) {
                JsonObject vod = e.getAsJsonObject(), item = new JsonObject();
                for (String key : new String[]{"vod_id", "vod_name", "type_id", "vod_remarks"}) item.add(key, vod.get(key));
                list.add(item);
            }
            out.add("class", data.get("class"));
            out.add("filters", data.get("filters"));
            out.add("list", list);
            return out.toString();
        }
        Map<String, String> filters = new LinkedHashMap<>();
        if (q.containsKey("f") && !q.get("f").isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(q.get("f")).getAsJsonObject().entrySet()) {
                filters.put(e.getKey(), e.getValue().getAsString());
            }
        }
        for (String key : new String[]{"area", "year"}) if (q.containsKey(key)) filters.put(key, q.get(key));
        String ids = "," + q.getOrDefault("ids", "") + ",";
        JsonArray hits = new JsonArray();
        for (JsonElement e : all) {
            JsonObject vod = e.getAsJsonObject();
            if (q.containsKey("t") && !q.get("t").equals(text(vod, "type_id"))) continue;
            if (q.containsKey("ids") && !ids.contains("," + text(vod, "vod_id") + ",")) continue;
            if (q.containsKey("wd") && !text(vod, "vod_name").contains(q.get("wd")) && !text(vod, "vod_actor").contains(q.get("wd"))) continue;
            boolean match = true;
            for (Map.Entry<String, String> f : filters.entrySet()) {
                if (!f.getValue().isEmpty() && !f.getValue().equals(text(vod, "vod_" + f.getKey()))) match = false;
            }
            if (match) hits.add(vod);
        }
        int limit = q.containsKey("ids") ? Math.max(1, hits.size()) : Math.max(1, parse(q.get("limit"), 18));
        int pageCount = Math.max(1, (hits.size() + limit - 1) / limit);
        int page = Math.max(1, parse(q.get("pg"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(hits.size(), page * limit); i++) list.add(hits.get(i));
        out.addProperty("page", page);
        out.addProperty("pagecount", pageCount);
        out.addProperty("limit", limit);
        out.addProperty("total", hits.size());
        out.add("list", list);
        return out.toString();
    }

    private static int parse(String text, int def) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return def;
        }
    }

    /** The danmaku search (wd) and detail (ids) over the catalogue titles. */
    private String danmakuApi(Map<String, String> q) {
        JsonArray list = new JsonArray();
        String ids = "," + q.getOrDefault("ids", "") + ",";
        for (JsonElement e : data.getAsJsonArray("list")) {
            JsonObject vod = e.getAsJsonObject();
            String id = text(vod, "vod_id");
            if (!data.getAsJsonObject("danmaku").has(id)) continue;
            if (q.containsKey("ids") ? !ids.contains("," + id + ",") : !text(vod, "vod_name").contains(q.getOrDefault("wd", ""))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("vod_id", Integer.parseInt(id));
            item.addProperty("vod_name", text(vod, "vod_name"));
            if (q.containsKey("ids")) {
                StringBuilder url = new StringBuilder();
                for (int ep = 1; ep <= data.getAsJsonObject("danmaku").getAsJsonArray(id).size(); ep++) {
                    if (ep > 1) url.append('#');
                    url.append("第").append(ep).append("集$").append(base).append("/danmaku.xml?id=").append(id).append("&ep=").append(ep);
                }
                item.addProperty("vod_play_from", "弹幕");
                item.addProperty("vod_play_url", url.toString());
            }
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        out.add("list", list);
        return out.toString();
    }

    /** The danmaku of a title's episode (1-based) in the data; none for an episode the data lacks. */
    private String danmaku(String id, int ep) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><i>");
        JsonArray episodes = data.getAsJsonObject("danmaku").getAsJsonArray(id);
        int i = 0;
        for (JsonElement text : episodes != null && ep >= 1 && ep <= episodes.size() ? episodes.get(ep - 1).getAsJsonArray() : new JsonArray()) {
            xml.append("<d p=\"").append(1 + i * 2).append(".0,").append(i % 2 == 0 ? 1 : 5).append(",25,16777215\">")
                    .append(text.getAsString()).append("</d>");
            i++;
        }
        return xml.append("</i>").toString();
    }

    private String live(boolean m3u) {
        StringBuilder out = new StringBuilder(m3u ? "#EXTM3U x-tvg-url=\"" + base + "/epg.json?ch={name}&date={date}\"\n" : "");
        for (JsonElement g : data.getAsJsonArray("live")) {
            String group = text(g.getAsJsonObject(), "group");
            if (!m3u) out.append(group).append(",#genre#\n");
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("channels")) {
                String name = text(c.getAsJsonObject(), "name"), url = text(c.getAsJsonObject(), "url");
                if (m3u) out.append("#EXTINF:-1 tvg-name=\"").append(name).append("\" group-title=\"").append(group).append("\",").append(name).append('\n');
                else out.append(name).append(',');
                out.append(url).append('\n');
            }
        }
        return out.toString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The channel's programmes in the data, sharing the day evenly (DIYP JSON: {"channel_name","date","epg_data":[{"start","end","title"}]}). */
    private String epgJson(String channel, String date) {
        JsonObject out = new JsonObject();
        out.addProperty("channel_name", channel);
        out.addProperty("date", date);
        JsonArray epg = new JsonArray(), titles = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("live")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("channels")) {
                if (channel.equals(text(c.getAsJsonObject(), "name"))) titles = c.getAsJsonObject().getAsJsonArray("epg");
            }
        }
        // Every date gets the same programmes, split evenly over the day. With 3 titles, hours is
        // 8: 00:00–08:00, 08:00–16:00 and 16:00–23:59. With 5 titles, hours is 4 and the last runs
        // from 16:00 to 23:59. An unknown channel leaves titles empty and gives an empty epg_data.
        int i = 0, hours = 24 / Math.max(1, titles.size());
        for (JsonElement title : titles) {
            JsonObject item = new JsonObject();
            item.addProperty("start", String.format("%02d:00", i * hours));
            item.addProperty("end", i == titles.size() - 1 ? "23:59" : String.format("%02d:00", i * hours + hours));
            item.addProperty("title", title.getAsString());
            epg.add(item);
            i++;
        }
        out.add("epg_data", epg);
        return new Gson().toJson(out);
    }
}
