// Stand-in for the app's own backend (base URL: the preference adm_url): users, VIP packages, orders, cards, rankings, config, update, ads, files.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * A small HTTP server on 127.0.0.1 (a free port chosen at start; start() returns the base URL
 * to put into adm_url). Its data is backend.json beside this file (or the file named by the system
 * property backend.data). "{base}" in the data becomes the server's base URL.
 *
 * Paths that the app builds (from adm_url):
 *   /api/ranking/addPlayCount  vod_id, vod_name, vod_pic, vod_content, vod_remarks, site_key: stores one play
 *   /api/Preplayad             appid: the pre-play ad config (envelope)
 *   /api/advertisement/getList appid: the advertisement list (envelope)
 *   /api/user/info     GET  device_id            the device's user (envelope, AdmUser)
 *   /api/user/device   POST device_id            registers the device, answers its user
 *   /api/user/login    POST login=account|password, device_id: signs the device in
 *   /api/package/list  GET                       the VIP packages (envelope, AdmGroup)
 *   /api/order/create  POST package_id, pay_type, device_id: an order, always unpaid
 *   /api/order/query   GET  order_no             the order's state
 *   /api/card/activate POST card, device_id      always refused, with a message
 *   /api/ranking/getRankingList GET type=daily|weekly|total, limit: the stored plays ranked (envelope)
 *   /api/app/config    GET                       site config, grid-home entries, custom config (notice, dmsoapi), splash
 *   /api/user/config   GET                       the user centre's entries: web url, contact, group, about, privilege (envelope)
 *   /api/upgrade       GET  version              the update check, in the "16-character key + cipher" form
 *   /files/<name>      the splash picture and the other files of the data
 *
 * The envelope: {"code","msg","status","data","version","build","token"}; data is the JSON payload
 * enciphered with AES/CBC/PKCS5Padding in base64, key and IV the two halves of the hex MD5 of
 * version + build + token. The user is never VIP and has no money; an order stays unpaid;
 * card activation always refuses.
 */
public final class BackendServer {

    /**
     * server is null until start and after stop; base and data stay set after stop. data is edited
     * in place by putCustomConfig and putUpdate, so every later answer carries those edits until a
     * restart rereads the file.
     */
    private static HttpServer server;
    private static String base;
    private static JsonObject data;
    /**
     * Maps a device id to the account it signed in with; requests run on pool threads, hence the
     * concurrent maps.
     */
    private static final Map<String, String> signedIn = new ConcurrentHashMap<>();
    /**
     * Maps an order number to its order, filled by createOrder and read by /api/order/query.
     */
    private static final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /**
     * Maps a site_key|vod_id key to its plays; it is guarded by synchronizing on the map itself,
     * and its insertion order is the order that ties keep in the ranking.
     */
    private static final Map<String, Play> plays = new LinkedHashMap<>();
    /**
     * Supplies the order-number suffixes and the update answer's keys.
     */
    private static final SecureRandom random = new SecureRandom();

    /**
     * One title's plays: item holds the fields of the latest report, and times holds one timestamp
     * in milliseconds per report.
     */
    private static final class Play {
        JsonObject item;
        final List<Long> times = new ArrayList<>();
    }

    /** Starts the server once and returns its base URL, e.g. http://127.0.0.1:41234. */
    public static synchronized String start() throws IOException {
        // A second call returns the running server's URL. After stop, a call starts a new server
        // on a new port and rereads the file, dropping putCustomConfig and putUpdate edits.
        if (server != null) return base;
        // Port 0 asks the system for a free port, which is read back for the base URL; a backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8);
        // {base} is replaced in the raw text before parsing, so every string in the data, file
        // bodies included, names this run's port.
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        server.createContext("/", BackendServer::handle);
        // A cached pool can run requests on many threads at once, hence the concurrent or
        // synchronized shared state.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return base;
    }

    public static synchronized void stop() {
        // stop(0) closes at once without waiting for exchanges in progress.
        if (server != null) server.stop(0);
        server = null;
        signedIn.clear();
        orders.clear();
        synchronized (plays) {
            plays.clear();
        }
    }

    /** Sets a key of the custom config (for example dmsoapi, pointed at the site stand-in). */
    public static synchronized void putCustomConfig(String key, String value) {
        // Needs start first, since data is null before it; the key is then served with every
        // /api/app/config answer.
        data.getAsJsonObject("app").getAsJsonObject("custom_config").addProperty(key, value);
    }

    /** For tests only: sets a field of the update answer (for example newversion, enforce). */
    public static synchronized void putUpdate(String key, String value) {
        data.getAsJsonObject("update").addProperty(key, value);
    }

    /**
     * The system property wins; otherwise the search walks from the working directory up through
     * its parents until one holds the file.
     */
    private static File dataFile() {
        String named = System.getProperty("backend.data");
        if (named != null) return new File(named);
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/backend/backend.json");
            if (candidate.isFile()) return candidate;
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/backend/backend.json not found");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath();
            // Files are served after params has run, so the body is read and parsed even for file
            // requests.
            if (path.startsWith("/files/")) {
                file(exchange, path.substring(7));
                return;
            }
            JsonObject answer;
            switch (path) {
                // Both paths answer the same: no registration is stored, and the user is derived
                // from device_id on each request.
                case "/api/user/info":
                case "/api/user/device":
                    answer = envelope(userOf(params.get("device_id")));
                    break;
                case "/api/user/login":
                    answer = login(params);
                    break;
                case "/api/package/list":
                    answer = envelope(data.get("packages"));
                    break;
                case "/api/order/create":
                    answer = createOrder(params);
                    break;
                case "/api/order/query": {
                    // String.valueOf turns a missing order_no into the text null, which no order
                    // number has, so the answer is the refusal.
                    JsonObject order = orders.get(String.valueOf(params.get("order_no")));
                    answer = order == null ? refusal("订单不存在") : envelope(order);
                    break;
                }
                case "/api/card/activate":
                    answer = refusal(data.get("card_refusal").getAsString());
                    break;
                case "/api/ranking/addPlayCount":
                    answer = addPlay(params);
                    break;
                case "/api/ranking/getRankingList":
                    answer = ranking(params);
                    break;
                case "/api/app/config":
                    answer = envelope(data.get("app"));
                    break;
                case "/api/Preplayad":
                    answer = envelope(data.get("preplay"));
                    break;
                case "/api/advertisement/getList":
                    answer = envelope(data.get("adverts"));
                    break;
                case "/api/user/config":
                    answer = envelope(data.get("user_config"));
                    break;
                case "/api/upgrade":
                    // The update answer skips the envelope and is sent as the quoted text that
                    // update builds.
                    send(exchange, 200, "application/json; charset=utf-8", update(params).getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    // Unknown paths get a plain 404 rather than a refusal envelope.
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The user of a device: the account it signed in with, otherwise the device's own account. */
    private static JsonObject userOf(String deviceId) {
        // Null and empty ids both become unknown. The username is the signed-in account, else the
        // device id itself, so device abc with no login shows as user abc.
        String device = deviceId == null || deviceId.isEmpty() ? "unknown" : deviceId;
        // A copy, so the template in data stays the same for every device.
        JsonObject info = data.getAsJsonObject("user").deepCopy();
        info.addProperty("username", signedIn.getOrDefault(device, device));
        JsonObject user = new JsonObject();
        user.add("userinfo", info);
        return user;
    }

    private static JsonObject login(Map<String, String> params) {
        String login = params.getOrDefault("login", "");
        // The split is at the first bar: login a|b|c gives account a and password b|c, and a login
        // without a bar has an empty password.
        int bar = login.indexOf('|');
        String account = bar < 0 ? login : login.substring(0, bar);
        String password = bar < 0 ? "" : login.substring(bar + 1);
        // Accounts are tried in file order, and the first whose account and password both match
        // signs the device in to that account.
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject known = element.getAsJsonObject();
            if (known.get("account").getAsString().equals(account) && known.get("password").getAsString().equals(password)) {
                String device = params.getOrDefault("device_id", "unknown");
                signedIn.put(device, account);
                JsonObject answer = envelope(userOf(device));
                answer.addProperty("msg", "登录成功");
                return answer;
            }
        }
        return refusal("账号或密码错误");
    }

    private static JsonObject createOrder(Map<String, String> params) {
        JsonObject chosen = null;
        // Ids are compared as strings, and a later package with the same id replaces an earlier
        // match.
        for (JsonElement element : data.getAsJsonArray("packages")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(params.get("package_id"))) {
                chosen = element.getAsJsonObject();
            }
        }
        if (chosen == null) return refusal("套餐不存在");
        // Paying by balance always fails, a check made only after the package is found.
        if ("balance".equals(params.get("pay_type"))) return refusal("余额不足");
        // The number is T, the milliseconds, then 0 to 999 unpadded: millis 1000 and a draw of 42
        // give T100042.
        String orderNo = "T" + System.currentTimeMillis() + random.nextInt(1000);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.addProperty("package_id", chosen.get("id").getAsInt());
        order.addProperty("amount", chosen.get("price").getAsString());
        order.addProperty("pay_type", params.getOrDefault("pay_type", ""));
        order.addProperty("status", "unpaid");
        // pay_url points under /files/pay/, which file answers with 404 unless the data has an
        // entry of that name.
        order.addProperty("pay_url", base + "/files/pay/" + orderNo);
        // Orders are stored only with status unpaid, and nothing here changes that.
        orders.put(orderNo, order);
        JsonObject answer = envelope(order);
        answer.addProperty("msg", "订单已创建，请扫码支付");
        return answer;
    }

    private static JsonObject addPlay(Map<String, String> params) {
        String vodId = params.get("vod_id");
        // A missing or empty vod_id is refused with code 0, and nothing is stored.
        if (vodId == null || vodId.isEmpty()) return refusal("缺少 vod_id");
        // The same id from two sites counts separately; without site_key, vod 103 is kept under
        // |103.
        String key = params.getOrDefault("site_key", "") + "|" + vodId;
        synchronized (plays) {
            Play play = plays.get(key);
            if (play == null) {
                play = new Play();
                plays.put(key, play);
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"vod_id", "vod_name", "vod_pic", "vod_content", "vod_remarks", "site_key"}) {
                item.addProperty(field, params.getOrDefault(field, ""));
            }
            // Each report replaces the fields, so the ranking shows the latest name and picture,
            // with absent fields as empty strings.
            play.item = item;
            play.times.add(System.currentTimeMillis());
        }
        // Plays are acknowledged with a bare code 1, not an enciphered envelope.
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "ok");
        return answer;
    }

    private static JsonObject ranking(Map<String, String> params) {
        String type = params.getOrDefault("type", "total");
        int limit = 50;
        try {
            // A limit that is not a number keeps 50; a zero or negative limit gives an empty list.
            limit = Integer.parseInt(params.getOrDefault("limit", "50"));
        } catch (NumberFormatException ignored) {
            // the default limit
        }
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (plays) {
            for (Play play : plays.values()) {
                JsonObject row = play.item.deepCopy();
                // The windows reach back 24 h and 7 days from now and count timestamps at or after
                // their start; the total counts every report.
                row.addProperty("daily_play_count", count(play, now - 86_400_000L));
                row.addProperty("weekly_play_count", count(play, now - 7 * 86_400_000L));
                row.addProperty("total_play_count", play.times.size());
                rows.add(row);
            }
        }
        // Any type other than daily or weekly ranks by total.
        String field = ("daily".equals(type) ? "daily" : "weekly".equals(type) ? "weekly" : "total") + "_play_count";
        // Titles with no plays in the window are left out, so a title played only eight days ago
        // appears in total but not in weekly.
        rows.removeIf(row -> row.get(field).getAsInt() == 0);
        // Most plays come first; List.sort is stable, so equal counts keep their first-report
        // order.
        rows.sort((a, b) -> Integer.compare(b.get(field).getAsInt(), a.get(field).getAsInt()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size() && i < limit; i++) {
            // ranking is 1-based and is written into the row copies, not into the stored items.
            rows.get(i).addProperty("ranking", i + 1);
            list.add(rows.get(i));
        }
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        return envelope(payload);
    }

    private static int count(Play play, long since) {
        int n = 0;
        for (long time : play.times) if (time >= since) n++;
        return n;
    }

    /** The update answer: a quoted "16-character key + AES/CBC (key as key and IV) base64" text. */
    private static String update(Map<String, String> params) throws Exception {
        JsonObject info = data.getAsJsonObject("update").deepCopy();
        String latest = info.get("newversion").getAsString();
        // version echoes the caller's version, or newversion when none is sent.
        info.addProperty("version", params.getOrDefault("version", latest));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "");
        answer.add("data", info);
        String key = randomKey();
        // The answer is a quote, the 16 key characters, the base64 cipher text and a quote; the
        // same 16 ASCII bytes serve as AES-128 key and IV, so the key can be read back from the
        // first 16 characters.
        return "\"" + key + encrypt(answer.toString(), key, key) + "\"";
    }

    /** A code-1 envelope whose data is the enciphered payload. */
    private static JsonObject envelope(JsonElement payload) {
        try {
            JsonObject settings = data.getAsJsonObject("envelope");
            String version = settings.get("version").getAsString();
            String build = settings.get("build").getAsString();
            // The token is the current second, so the key changes every second, and deciphering
            // needs the version, build and token fields sent beside the data.
            long token = System.currentTimeMillis() / 1000;
            // The hex digest has 32 characters: the first 16 are the AES key and the last 16 the
            // IV, each 16 ASCII bytes for AES-128.
            String digest = md5Hex(version + build + token);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("msg", "ok");
            answer.addProperty("status", 1);
            answer.addProperty("data", encrypt(new Gson().toJson(payload), digest.substring(0, 16), digest.substring(16)));
            answer.addProperty("version", version);
            answer.addProperty("build", build);
            answer.addProperty("token", token);
            return answer;
        } catch (Exception e) {
            // Cipher failures become unchecked here and end in handle's 500 answer.
            throw new IllegalStateException(e);
        }
    }

    /** A refusal: code 0 with a message and no data. */
    private static JsonObject refusal(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", message);
        answer.addProperty("status", 0);
        return answer;
    }

    private static String encrypt(String plain, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are the UTF-8 bytes of the strings, so init throws unless the IV is 16 bytes
        // and the key 16, 24 or 32.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    private static String md5Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // Masking with 0xff makes negative bytes print as two hex digits, so -1 becomes ff.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String randomKey() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        // Each of the 16 characters is drawn from 62 letters and digits, all single-byte in UTF-8.
        for (int i = 0; i < 16; i++) key.append(letters.charAt(random.nextInt(letters.length())));
        return key.toString();
    }

    private static void file(HttpExchange exchange, String name) throws IOException {
        JsonObject files = data.getAsJsonObject("files");
        // The name is everything after /files/, slashes included, and must match a key of files
        // exactly.
        if (!files.has(name)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject file = files.getAsJsonObject(name);
        // An entry is served from base64 when it has that field, else from text; its type field
        // becomes the Content-Type.
        byte[] bytes = file.has("base64") ? Base64.getDecoder().decode(file.get("base64").getAsString())
                : file.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, file.get("type").getAsString(), bytes);
    }

    /** The query parameters and, for a form body, the form fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        // Query pairs go in first, so a form field with the same name overrides the query value.
        parse(exchange.getRequestURI().getRawQuery(), params);
        // The body is read in full on every request, whatever its type, and only form bodies are
        // parsed.
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) body.write(buffer, 0, read);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body.toString("UTF-8"), params);
            }
        }
        return params;
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        // Pairs split on &, a key without = maps to the empty string, and URLDecoder also turns +
        // into a space.
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // For HttpServer, a length of 0 means chunked transfer rather than no body; the response
        // still ends empty once the stream closes.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
