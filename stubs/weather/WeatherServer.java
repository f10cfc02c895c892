// Stand-in for the outside weather services: the IP-location lookup (ip-api style) and the QWeather-style
// "now" and 7-day weather calls. HTTP on 127.0.0.1, data for a few cities from weather.json.
package weather;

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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Paths (all GET):
 * <ul>
 * <li>/json/: the IP location, {"city":"..."} (the city of weather.json's ip_city);</li>
 * <li>/v7/weather/now?location=&lt;city id&gt;&amp;key=: {"code":"200","now":{temp,text,icon,humidity,windDir,windScale}};</li>
 * <li>/v7/weather/7d?location=&lt;city id&gt;&amp;key=: {"code":"200","daily":[{fxDate,tempMax,tempMin,iconDay,textDay}]},
 * seven days from today.</li>
 * </ul>
 * A key other than weather.json's "key" gets {"code":"401"}, an unknown city {"code":"404"}.
 * The app reaches it through the preferences ip_location_api ({@link #getIpLocationUrl()}), weather_now_api
 * ({@link #getNowApi()}), forecast_weather_api ({@link #getForecastApi()}) and county_key ({@link #getKey()}).
 */
public class WeatherServer {

    private HttpServer server;
    private String base;
    private JsonObject data;

    /** Starts on a free port; returns the base URL (http://127.0.0.1:port). */
    public synchronized String start() throws IOException {
        if (server != null) return base;
        File dir = new File(System.getProperty("weather.dir", "stubs/weather"));
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "weather.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        return base;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String getIpLocationUrl() {
        return base + "/json/?lang=zh-CN&fields=city";
    }

    public String getNowApi() {
        return base + "/v7/weather/now";
    }

    public String getForecastApi() {
        return base + "/v7/weather/7d";
    }

    /** The API key that the stand-in accepts. */
    public String getKey() {
        return data.get("key").getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        if (path.startsWith("/json")) {
            // Always the city stored as ip_city, whatever address calls and whatever lang or
            // fields are asked, unlike ip-api, which locates the caller's IP.
            answer.addProperty("city", data.get("ip_city").getAsString());
        } else if (path.equals("/v7/weather/now") || path.equals("/v7/weather/7d")) {
            JsonObject city = data.getAsJsonObject("cities").getAsJsonObject(query.getOrDefault("location", ""));
            if (!getKey().equals(query.get("key"))) {
                answer.addProperty("code", "401");
            } else if (city == null) {
                answer.addProperty("code", "404");
            } else if (path.endsWith("now")) {
                answer.addProperty("code", "200");
                // Only code and now are sent, with now exactly as stored in weather.json;
                // QWeather's reply also carries updateTime, fxLink and refer.
                answer.add("now", city.get("now"));
            } else {
                answer.addProperty("code", "200");
                answer.add("daily", daily(city.getAsJsonArray("daily")));
            }
        } else {
            send(exchange, 404, "{}");
            return;
        }
        send(exchange, 200, answer.toString());
    }

    private static JsonArray daily(JsonArray days) {
        JsonArray out = new JsonArray();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (JsonElement day : days) {
            JsonObject copy = day.getAsJsonObject().deepCopy();
            // Dates start from today in local time and advance one day per stored entry, so a file
            // with 3 entries yields 3 days rather than QWeather's fixed 7.
            copy.addProperty("fxDate", format.format(calendar.getTime()));
            out.add(copy);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
