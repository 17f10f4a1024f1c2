/*
 * Stand-in for the program's web services (sunburst quality service, the two token services and the
 * sunrise-sunset json service). One small HTTP server on 127.0.0.1, written from the callers in this
 * tree (api/*, com/pa/skycandy/network/*, app/database/PredictionHelper, helpers/PredictionHelper,
 * fragments/MainFragmentPremium, fragments/SunsetTimesFragment) and the JSON models they parse.
 *
 * Routes (a doubled slash in the path is read as one):
 *   POST /v1/login                      -> {"message","notice","token","token_exp_sec","scope"}
 *   POST /v1/logout                     Authorization "<token>" or "Bearer <token>" -> token revoked
 *   GET  /v1/quality?type=&event_id=&coords=lng,lat   Authorization "Bearer <token>"
 *                                       -> {"type":"FeatureCollection","features":[feature]}
 *   POST /v1/quality                    Authorization "Bearer <token>", body [{"type","coords":[lng,lat],"after"}...]
 *                                       -> [{"collection":{"type":"FeatureCollection","features":[feature]}}...]
 *   POST /getSunburstTokenFromApi       body {"key":"..."} -> {"result":"<new token>"}
 *   POST /getSunburstTokenFromDb        body {"key":"..."} -> {"result":"<stored token>"}
 *   GET  /fetchToken                    -> "<new token>" (a JSON string)
 *   GET  /getToken                      -> "<stored token>" (a JSON string)
 *   GET  /json?lat=&lng=&date=yyyy-MM-dd&formatted=0 -> {"results":{...},"status":"OK"}
 * A quality request without a valid token gets 401. Tokens live for TOKEN_TTL_SECONDS.
 *
 * Sun times are computed with com.luckycatlabs SunriseSunsetCalculator for the point, in a zone of
 * whole hours taken from the longitude (so an event falls on the location's own date). The quality
 * percent is a stand-in number derived from the event type, the rounded point and the event's date:
 * no forecast is made.
 *
 * Use: StubServer.start(port) (0 = any free port) returns the base URL "http://127.0.0.1:PORT/";
 * url() gives it again, stop() ends the server. From a shell:
 *   java -cp <classes>:SunriseSunsetCalculator-1.2.jar:gson-2.10.1.jar skycandy.stub.StubServer [port]
 */
package skycandy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Lifetime of an issued token, reported as token_exp_sec. */
    public static final int TOKEN_TTL_SECONDS = 3600;

    /** The system properties the program reads its service base URLs from. */
    public static final String[] URL_PROPERTIES = {
            "skycandy.api.sunburst", "skycandy.api.auth", "skycandy.api.backend", "skycandy.api.sunrisesunset"};

    private static HttpServer server;
    private static ExecutorService executor;
    /** token -> expiry time (epoch millis) */
    private static final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** The token the "stored token" endpoints hand out (getSunburstTokenFromDb, getToken). */
    private static volatile String storedToken;
    private static final SecureRandom random = new SecureRandom();

    private StubServer() {
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port) and returns its base URL. When it
     * already runs, returns the running server's URL if port is 0 or its own port.
     */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            if (port == 0 || port == server.getAddress().getPort()) return url();
            throw new IllegalStateException("StubServer already runs on port " + server.getAddress().getPort());
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", StubServer::handle);
        s.start();
        server = s;
        return url();
    }

    /** Stops the server (no-op when it is not running) and forgets every token. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
        tokens.clear();
        storedToken = null;
    }

    /** The base URL "http://127.0.0.1:PORT/" of the running server, or null when stopped. */
    public static synchronized String url() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = start(port);
        System.out.println("StubServer listening on " + url);
        StringBuilder sb = new StringBuilder();
        for (String p : URL_PROPERTIES) sb.append(" -D").append(p).append('=').append(url);
        System.out.println("Program settings:" + sb);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = pathOf(ex);
            String method = ex.getRequestMethod();
            switch (path) {
                case "/v1/login":
                    if (!method.equals("POST")) { send(ex, 405, "{\"message\":\"Method not allowed\"}"); return; }
                    readBody(ex);
                    login(ex);
                    return;
                case "/v1/logout":
                    if (!method.equals("POST")) { send(ex, 405, "{\"message\":\"Method not allowed\"}"); return; }
                    readBody(ex);
                    logout(ex);
                    return;
                case "/v1/quality":
                    if (method.equals("GET")) { qualityGet(ex); return; }
                    if (method.equals("POST")) { qualityPost(ex); return; }
                    send(ex, 405, "{\"message\":\"Method not allowed\"}");
                    return;
                case "/getSunburstTokenFromApi":
                case "/getSunburstTokenFromDb":
                    if (!method.equals("POST")) { send(ex, 405, "{\"error\":\"Method not allowed\"}"); return; }
                    tokenForApp(ex, path.endsWith("FromDb"));
                    return;
                case "/fetchToken":
                case "/getToken":
                    if (!method.equals("GET")) { send(ex, 405, "{\"error\":\"Method not allowed\"}"); return; }
                    String t = path.equals("/getToken") ? stored() : storeNew();
                    send(ex, 200, new JsonPrimitive(t).toString());
                    return;
                case "/json":
                    if (!method.equals("GET")) { send(ex, 405, "{\"status\":\"INVALID_REQUEST\"}"); return; }
                    sunTimes(ex);
                    return;
                default:
                    send(ex, 404, "{\"message\":\"Not found\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"message\":" + new JsonPrimitive(String.valueOf(e)) + "}");
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- tokens

    private static String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        tokens.put(token, System.currentTimeMillis() + TOKEN_TTL_SECONDS * 1000L);
        return token;
    }

    private static synchronized String storeNew() {
        storedToken = newToken();
        return storedToken;
    }

    private static synchronized String stored() {
        String t = storedToken;
        if (t == null || !isValid(t)) t = storeNew();
        return t;
    }

    private static boolean isValid(String token) {
        Long expiry = token == null ? null : tokens.get(token);
        if (expiry == null) return false;
        if (expiry < System.currentTimeMillis()) {
            tokens.remove(token);
            return false;
        }
        return true;
    }

    /** The token of an Authorization header, with or without the "Bearer " prefix. */
    private static String tokenOf(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) return null;
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7).trim();
        return h;
    }

    private static void login(HttpExchange ex) throws IOException {
        String token = newToken();
        JsonObject o = new JsonObject();
        o.addProperty("message", "Login successful");
        o.addProperty("notice", "");
        o.addProperty("token", token);
        o.addProperty("token_exp_sec", TOKEN_TTL_SECONDS);
        o.addProperty("scope", "predictions");
        send(ex, 200, o.toString());
    }

    private static void logout(HttpExchange ex) throws IOException {
        String token = tokenOf(ex);
        if (!isValid(token)) {
            send(ex, 401, "{\"message\":\"Unauthorized\"}");
            return;
        }
        tokens.remove(token);
        send(ex, 200, "{\"message\":\"Logout successful\"}");
    }

    private static void tokenForApp(HttpExchange ex, boolean stored) throws IOException {
        String key = null;
        try {
            JsonElement body = JsonParser.parseString(readBody(ex));
            if (body.isJsonObject() && body.getAsJsonObject().has("key")
                    && body.getAsJsonObject().get("key").isJsonPrimitive()) {
                key = body.getAsJsonObject().get("key").getAsString();
            }
        } catch (RuntimeException ignored) {
            // not JSON: answered below
        }
        if (key == null || key.isEmpty()) {
            send(ex, 400, "{\"error\":\"key missing\"}");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", stored ? stored() : storeNew());
        send(ex, 200, o.toString());
    }

    // ---------------------------------------------------------------- quality

    private static void qualityGet(HttpExchange ex) throws IOException {
        if (!isValid(tokenOf(ex))) {
            send(ex, 401, "{\"message\":\"Unauthorized\"}");
            return;
        }
        Map<String, String> q = query(ex);
        String type = q.get("type");
        double[] lngLat = parseCoords(q.get("coords"));
        int eventIndex = 0;
        String eventId = q.get("event_id");
        if (eventId != null && !eventId.isEmpty()) {
            try {
                eventIndex = Integer.parseInt(eventId.trim());
            } catch (NumberFormatException e) {
                eventIndex = -1;
            }
        }
        if (!isEventType(type) || lngLat == null || eventIndex < 0 || eventIndex > 30) {
            send(ex, 400, "{\"message\":\"Invalid request: type=sunrise|sunset, coords=lng,lat, event_id=0..30\"}");
            return;
        }
        send(ex, 200, collection(type, lngLat[0], lngLat[1], System.currentTimeMillis(), eventIndex).toString());
    }

    private static void qualityPost(HttpExchange ex) throws IOException {
        if (!isValid(tokenOf(ex))) {
            send(ex, 401, "{\"message\":\"Unauthorized\"}");
            return;
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(readBody(ex)).getAsJsonArray();
        } catch (RuntimeException e) {
            send(ex, 400, "{\"message\":\"Body must be a JSON array\"}");
            return;
        }
        JsonArray answer = new JsonArray();
        for (JsonElement item : items) {
            String type = null;
            double[] lngLat = null;
            Long after = null;
            if (item.isJsonObject()) {
                JsonObject o = item.getAsJsonObject();
                if (o.has("type") && o.get("type").isJsonPrimitive()) type = o.get("type").getAsString();
                if (o.has("coords") && o.get("coords").isJsonArray() && o.getAsJsonArray("coords").size() == 2) {
                    try {
                        lngLat = checkCoords(o.getAsJsonArray("coords").get(0).getAsDouble(),
                                o.getAsJsonArray("coords").get(1).getAsDouble());
                    } catch (RuntimeException ignored) {
                        // answered below
                    }
                }
                if (o.has("after") && o.get("after").isJsonPrimitive()) after = parseInstant(o.get("after").getAsString());
            }
            if (!isEventType(type) || lngLat == null || after == null) {
                send(ex, 400, "{\"message\":\"Invalid item: " + answer.size()
                        + " (type=sunrise|sunset, coords=[lng,lat], after=yyyy-MM-ddTHH:mm:ss+hh:mm)\"}");
                return;
            }
            JsonObject wrap = new JsonObject();
            wrap.add("collection", collection(type, lngLat[0], lngLat[1], after, 0));
            answer.add(wrap);
        }
        send(ex, 200, answer.toString());
    }

    private static boolean isEventType(String type) {
        return "sunrise".equalsIgnoreCase(type) || "sunset".equalsIgnoreCase(type);
    }

    /** A FeatureCollection with the (index+1)-th event of the type after the instant, or none. */
    private static JsonObject collection(String type, double lng, double lat, long after, int index) {
        boolean sunrise = type.equalsIgnoreCase("sunrise");
        JsonObject fc = new JsonObject();
        fc.addProperty("type", "FeatureCollection");
        JsonArray features = new JsonArray();
        Long event = nextEvent(sunrise, lat, lng, after, index);
        if (event != null) features.add(feature(sunrise, lat, lng, event));
        fc.add("features", features);
        return fc;
    }

    private static JsonObject feature(boolean sunrise, double lat, double lng, long event) {
        double percent = qualityPercent(sunrise, lat, lng, event);
        JsonObject f = new JsonObject();
        f.addProperty("type", "Feature");
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(lng);
        coordinates.add(lat);
        geometry.add("coordinates", coordinates);
        f.add("geometry", geometry);
        JsonObject p = new JsonObject();
        p.addProperty("type", sunrise ? "Sunrise" : "Sunset");
        p.addProperty("quality", percent < 25 ? "Poor" : percent < 50 ? "Fair" : percent < 75 ? "Good" : "Great");
        p.addProperty("quality_percent", percent);
        p.addProperty("quality_value", Math.round(percent * 4.0) / 400.0);
        String now = isoUtcZ(System.currentTimeMillis());
        p.addProperty("last_updated", now);
        p.addProperty("imported_at", now);
        // For a sunrise the twilight starts of its day, for a sunset the twilight ends.
        Calendar day = Calendar.getInstance(solarZone(lng));
        day.setTimeInMillis(event);
        SunriseSunsetCalculator calc = new SunriseSunsetCalculator(new Location(lat, lng), solarZone(lng));
        JsonObject dawn = new JsonObject();
        dawn.add("astronomical", isoOrNull(fix(sunrise ? calc.getAstronomicalSunriseCalendarForDate(day)
                : calc.getAstronomicalSunsetCalendarForDate(day), !sunrise)));
        dawn.add("nautical", isoOrNull(fix(sunrise ? calc.getNauticalSunriseCalendarForDate(day)
                : calc.getNauticalSunsetCalendarForDate(day), !sunrise)));
        dawn.add("civil", isoOrNull(fix(sunrise ? calc.getCivilSunriseCalendarForDate(day)
                : calc.getCivilSunsetCalendarForDate(day), !sunrise)));
        p.add("dawn", dawn);
        p.addProperty("valid_at", isoUtcZ(event));
        p.addProperty("source", "stand-in");
        p.addProperty("distance", 0.0);
        f.add("properties", p);
        return f;
    }

    /** 0..100 with two decimals, fixed by the event type, the point rounded to 0.01 and the event's UTC date. */
    public static double qualityPercent(boolean sunrise, double lat, double lng, long event) {
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        d.setTimeZone(TimeZone.getTimeZone("UTC"));
        String seed = (sunrise ? "sunrise" : "sunset") + "|" + Math.round(lat * 100) + "|" + Math.round(lng * 100)
                + "|" + d.format(event);
        long h = 1125899906842597L;
        for (int i = 0; i < seed.length(); i++) h = 31 * h + seed.charAt(i);
        h ^= (h >>> 33);
        h *= 0xff51afd7ed558ccdL;
        h ^= (h >>> 33);
        return Math.floorMod(h, 10001L) / 100.0;
    }

    // ---------------------------------------------------------------- sun times

    /** A zone of whole hours from the longitude, so local solar events fall on their own date. */
    static TimeZone solarZone(double lng) {
        return new SimpleTimeZone((int) Math.round(lng / 15.0) * 3600000, "solar");
    }

    /**
     * The calculator gives the event on the asked date's clock; at high latitudes an evening event
     * can come past midnight and is then reported early on the same date: move such a time a day on
     * (evening events before 06:00 local) or back (morning events after 18:00 local).
     */
    private static Calendar fix(Calendar c, boolean evening) {
        if (c == null) return null;
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (evening && hour < 6) c.add(Calendar.DATE, 1);
        if (!evening && hour >= 18) c.add(Calendar.DATE, -1);
        return c;
    }

    /** The (index+1)-th sunrise or sunset strictly after the instant, searched over a year. */
    static Long nextEvent(boolean sunrise, double lat, double lng, long after, int index) {
        TimeZone zone = solarZone(lng);
        SunriseSunsetCalculator calc = new SunriseSunsetCalculator(new Location(lat, lng), zone);
        Calendar day = Calendar.getInstance(zone);
        day.setTimeInMillis(after);
        day.add(Calendar.DATE, -1);
        int found = 0;
        for (int i = 0; i < 370; i++) {
            Calendar c = fix(sunrise ? calc.getOfficialSunriseCalendarForDate(day)
                    : calc.getOfficialSunsetCalendarForDate(day), !sunrise);
            if (c != null && c.getTimeInMillis() > after) {
                if (found == index) return c.getTimeInMillis();
                found++;
            }
            day.add(Calendar.DATE, 1);
        }
        return null;
    }

    private static void sunTimes(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        double lat, lng;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lng = Double.parseDouble(q.get("lng"));
        } catch (RuntimeException e) {
            send(ex, 400, "{\"results\":\"\",\"status\":\"INVALID_REQUEST\"}");
            return;
        }
        if (checkCoords(lng, lat) == null) {
            send(ex, 400, "{\"results\":\"\",\"status\":\"INVALID_REQUEST\"}");
            return;
        }
        TimeZone zone = solarZone(lng);
        Calendar day = Calendar.getInstance(zone);
        String date = q.get("date");
        if (date != null && !date.isEmpty() && !date.equals("today")) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setLenient(false);
            f.setTimeZone(zone);
            try {
                day.setTime(f.parse(date));
            } catch (ParseException e) {
                send(ex, 400, "{\"results\":\"\",\"status\":\"INVALID_DATE\"}");
                return;
            }
        }
        day.set(Calendar.HOUR_OF_DAY, 12);
        SunriseSunsetCalculator calc = new SunriseSunsetCalculator(new Location(lat, lng), zone);
        Calendar rise = fix(calc.getOfficialSunriseCalendarForDate(day), false);
        Calendar set = fix(calc.getOfficialSunsetCalendarForDate(day), true);
        long noon;
        if (rise != null && set != null) {
            noon = (rise.getTimeInMillis() + set.getTimeInMillis()) / 2;
        } else {
            // 12:00 mean solar time of the point on that date
            Calendar n = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            n.clear();
            n.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE), 12, 0, 0);
            noon = n.getTimeInMillis() - Math.round(lng / 15.0 * 3600000.0);
        }
        JsonObject r = new JsonObject();
        r.add("sunrise", isoOrNone(rise));
        r.add("sunset", isoOrNone(set));
        r.addProperty("solar_noon", isoUtc(noon));
        r.addProperty("day_length", rise != null && set != null ? (set.getTimeInMillis() - rise.getTimeInMillis()) / 1000 : 0);
        r.add("civil_twilight_begin", isoOrNone(fix(calc.getCivilSunriseCalendarForDate(day), false)));
        r.add("civil_twilight_end", isoOrNone(fix(calc.getCivilSunsetCalendarForDate(day), true)));
        r.add("nautical_twilight_begin", isoOrNone(fix(calc.getNauticalSunriseCalendarForDate(day), false)));
        r.add("nautical_twilight_end", isoOrNone(fix(calc.getNauticalSunsetCalendarForDate(day), true)));
        r.add("astronomical_twilight_begin", isoOrNone(fix(calc.getAstronomicalSunriseCalendarForDate(day), false)));
        r.add("astronomical_twilight_end", isoOrNone(fix(calc.getAstronomicalSunsetCalendarForDate(day), true)));
        JsonObject o = new JsonObject();
        o.add("results", r);
        o.addProperty("status", "OK");
        send(ex, 200, o.toString());
    }

    // ---------------------------------------------------------------- formats

    /** yyyy-MM-dd'T'HH:mm:ss+0000 (UTC). */
    private static String isoUtc(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(millis);
    }

    /** yyyy-MM-dd'T'HH:mm:ss'Z' (UTC), the valid_at form. */
    private static String isoUtcZ(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(millis);
    }

    private static JsonElement isoOrNull(Calendar c) {
        return c == null ? JsonNull.INSTANCE : new JsonPrimitive(isoUtcZ(c.getTimeInMillis()));
    }

    /** A time, or the first second of 1970 where the event does not happen that day. */
    private static JsonElement isoOrNone(Calendar c) {
        return new JsonPrimitive(isoUtc(c == null ? 1000L : c.getTimeInMillis()));
    }

    /** Accepts ...T..:..:..Z, +hh:mm, +hhmm, +hh, or no zone (read as UTC). */
    static Long parseInstant(String s) {
        if (s == null) return null;
        String v = s.trim();
        if (v.endsWith("Z") || v.endsWith("z")) v = v.substring(0, v.length() - 1) + "+0000";
        else if (v.matches(".*T\\d{2}:\\d{2}(:\\d{2})?$")) v = v + "+0000";
        v = v.replaceAll("([+-]\\d{2}):(\\d{2})$", "$1$2").replaceAll("([+-]\\d{2})$", "$100");
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmZ"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setLenient(false);
            try {
                return f.parse(v).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static double[] parseCoords(String coords) {
        if (coords == null) return null;
        String[] p = coords.split(",");
        if (p.length != 2) return null;
        try {
            return checkCoords(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double[] checkCoords(double lng, double lat) {
        if (Double.isNaN(lat) || Double.isNaN(lng) || lat < -90 || lat > 90 || lng < -180 || lng > 180) return null;
        return new double[]{lng, lat};
    }

    // ---------------------------------------------------------------- HTTP helpers

    /** The request path with repeated slashes read as one ("//v1/quality" would parse as a host). */
    private static String pathOf(HttpExchange ex) {
        String target = ex.getRequestURI().toString();
        if (target.startsWith("http://") || target.startsWith("https://")) target = ex.getRequestURI().getRawPath();
        int q = target.indexOf('?');
        if (q >= 0) target = target.substring(0, q);
        return target.replaceAll("/{2,}", "/");
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> m = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
