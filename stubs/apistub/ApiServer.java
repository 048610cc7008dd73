// Stand-in for the app's API server (not the real server): serves uuid/register/token, countries,
// per-country server lists, V2Ray configs and flag PNGs from api-data.json, bound to 127.0.0.1 only.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    public static final String DEFAULT_DATA = "stubs/apistub/api-data.json";
    private static final Pattern COUNTRY = Pattern.compile("/api/countries/(\\d{1,18})");
    private static final Pattern SERVER = Pattern.compile("/api/servers/(\\d{1,18})");
    private static final Pattern FLAG = Pattern.compile("/flags/([a-z]{2})\\.png");

    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonArray countries;
    private final Path flagDir;
    private final Map<String, Boolean> registered = new HashMap<>(); // issued uuid -> registered?
    private final Map<String, String> tokens = new HashMap<>();      // uuid -> current token
    private HttpServer http;
    private ExecutorService pool;

    private ApiServer(JsonObject data, Path flagDir) {
        this.countries = data.getAsJsonArray("countries");
        this.flagDir = flagDir;
    }

    public static ApiServer start(int port, String dataPath) throws IOException {
        Path data = Paths.get(dataPath == null ? DEFAULT_DATA : dataPath).toAbsolutePath();
        JsonObject root;
        try (Reader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            root = new Gson().fromJson(r, JsonObject.class);
        }
        ApiServer s = new ApiServer(root, data.getParent().resolve("flags"));
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            requests.add(method + " " + path);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String uuid = q.get("uuid");
            Matcher m;
            if (method.equals("GET") && path.equals("/api/uuid")) {
                String fresh = UUID.randomUUID().toString();
                synchronized (this) {
                    registered.put(fresh, false);
                }
                JsonObject o = new JsonObject();
                o.addProperty("uuid", fresh);
                json(ex, 200, o);
            } else if (method.equals("POST") && path.equals("/api/register")) {
                synchronized (this) {
                    if (uuid == null || !registered.containsKey(uuid)) {
                        error(ex, 422, "unknown uuid");
                        return;
                    }
                    registered.put(uuid, true);
                }
                JsonObject o = new JsonObject();
                o.addProperty("uuid", uuid);
                json(ex, 200, o);
            } else if (method.equals("POST") && path.equals("/api/token")) {
                String token;
                synchronized (this) {
                    Boolean reg = uuid == null ? null : registered.get(uuid);
                    if (reg == null) {
                        error(ex, 422, "unknown uuid");
                        return;
                    }
                    if (!reg) {
                        error(ex, 403, "uuid not registered");
                        return;
                    }
                    token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(uuid, token);
                }
                JsonObject user = new JsonObject();
                user.addProperty("id", UUID.nameUUIDFromBytes(("user:" + uuid).getBytes(StandardCharsets.UTF_8)).toString());
                user.add("email", JsonNull.INSTANCE);
                user.add("phone", JsonNull.INSTANCE);
                JsonObject o = new JsonObject();
                o.addProperty("token", token);
                o.add("user", user);
                json(ex, 200, o);
            } else if (method.equals("GET") && (path.equals("/api/countries")
                    || COUNTRY.matcher(path).matches() || SERVER.matcher(path).matches())) {
                if (!authorized(uuid, ex.getRequestHeaders().getFirst("Authorization"))) {
                    error(ex, 422, "missing or invalid token");
                } else if (path.equals("/api/countries")) {
                    json(ex, 200, countryList(ex));
                } else if ((m = COUNTRY.matcher(path)).matches()) {
                    JsonObject c = find(countries, Long.parseLong(m.group(1)));
                    if (c == null) {
                        error(ex, 404, "unknown country");
                    } else {
                        json(ex, 200, serverList(c));
                    }
                } else if ((m = SERVER.matcher(path)).matches()) {
                    JsonObject srv = findServer(Long.parseLong(m.group(1)));
                    if (srv == null) {
                        error(ex, 404, "unknown server");
                    } else {
                        send(ex, 200, "application/json", gson.toJson(srv.get("config")).getBytes(StandardCharsets.UTF_8));
                    }
                }
            } else if (method.equals("GET") && (m = FLAG.matcher(path)).matches() && Files.isRegularFile(flagDir.resolve(m.group(1) + ".png"))) {
                send(ex, 200, "image/png", Files.readAllBytes(flagDir.resolve(m.group(1) + ".png")));
            } else {
                error(ex, 404, "not found");
            }
        } catch (RuntimeException e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private synchronized boolean authorized(String uuid, String header) {
        String token = uuid == null ? null : tokens.get(uuid);
        return token != null && token.equals(header);
    }

    private JsonObject countryList(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
        JsonArray list = new JsonArray();
        for (JsonElement e : countries) {
            JsonObject c = e.getAsJsonObject();
            String code = c.get("code").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("countryCode", code);
            o.addProperty("name", base + "flags/" + code.toLowerCase() + ".png");
            o.addProperty("ping", c.get("id").getAsLong());
            o.addProperty("country", c.get("name").getAsString());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("countries", list);
        return o;
    }

    private static JsonObject serverList(JsonObject country) {
        JsonArray list = new JsonArray();
        for (JsonElement e : country.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("label", s.get("label").getAsString());
            o.addProperty("ping", s.get("id").getAsLong());
            o.addProperty("enabled", !s.get("free").getAsBoolean());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("freeCount", country.get("id").getAsLong());
        o.add("servers", list);
        return o;
    }

    private JsonObject findServer(long id) {
        for (JsonElement c : countries) {
            JsonObject s = find(c.getAsJsonObject().getAsJsonArray("servers"), id);
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray items, long id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        json(ex, code, o);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ApiServer <port> [data.json]");
            System.exit(2);
        }
        ApiServer s = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println(s.baseUrl());
    }
}
