// Stands in for the app's server (Service.svc/Post, Service.svc/Push, BKKService.svc); its tables, loaded from stubs/data/*.json (Table.json or Table.part.json), stand in for the server's database: users, employees, units, routes, places and push registrations here, the rest named in each *Ops file.
package mac.ship.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    public interface Op { Answer run(Req r) throws Exception; }

    public final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private static final Pattern TODAY = Pattern.compile("@today([+-]\\d+)?( \\d{2}:\\d{2}:\\d{2})?");
    private HttpServer http;
    private ExecutorService pool;

    public StandInServer() throws IOException {
        loadTables(new File(System.getProperty("stubs.data", "stubs/data")));
        CoreOps.register(this);
        CustomerOps.register(this);
        FinanceOps.register(this);
        DeliveryOps.register(this);
        WaybillOps.register(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/Service.svc/Post", s::post);
        s.http.createContext("/Service.svc/Push", s::push);
        s.http.createContext("/BKKService.svc/", s::bkk);
        s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9696);
        System.out.println("Stand-in server: " + s.url());
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live table (created empty when missing); ops run under this server's lock. */
    public synchronized JsonArray table(String name) {
        JsonArray t = tables.get(name);
        if (t == null) tables.put(name, t = new JsonArray());
        return t;
    }

    public synchronized String nextCode(String kind, int digits) {
        int n = counters.containsKey(kind) ? counters.get(kind) + 1 : 1;
        counters.put(kind, n);
        return kind + String.format("%0" + digits + "d", n);
    }

    /** Registers op for the pair; objName "*" serves that ThaoTac for any ObjName without an own entry. */
    public void on(String objName, String thaoTac, Op op) {
        if (ops.put(objName + "/" + thaoTac, op) != null) throw new IllegalStateException("Registered twice: " + objName + "/" + thaoTac);
    }

    synchronized String newToken(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    synchronized void dropToken(String token) { tokens.remove(token); }

    private void loadTables(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("No seed data folder: " + dir.getAbsolutePath());
        for (File f : files) {
            JsonElement e = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            if (!e.isJsonArray()) throw new IOException(f + " is not a JSON array");
            // Several files may fill one table: "Bill.json" and "Bill.delivery.json" both load into Bill.
            table(f.getName().substring(0, f.getName().indexOf('.'))).addAll((JsonArray) resolveDates(e));
        }
    }

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolveDates(en.getValue()));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", "")));
                return new JsonPrimitive(day + (m.group(2) == null ? " 00:00:00" : m.group(2)));
            }
        }
        return e;
    }

    private synchronized Answer dispatch(JsonObject dto) throws Exception {
        String thaoTac = Rows.str(dto, "ThaoTac"), objName = Rows.str(dto, "ObjName");
        JsonObject user = null;
        if (!"Login".equals(thaoTac) && !"ReLogin".equals(thaoTac)) {
            String username = tokens.get(Rows.str(dto, "Token"));
            user = username == null ? null : Rows.first(table("NguoiDung"), "Username", username);
            if (user == null) return Answer.error("Phiên làm việc không hợp lệ.");
        }
        Op op = ops.get(objName + "/" + thaoTac);
        if (op == null) op = ops.get("*/" + thaoTac);
        if (op == null) return Answer.error("Không hỗ trợ ObjName/ThaoTac");
        return op.run(new Req(dto, thaoTac, user, this));
    }

    private void post(HttpExchange ex) throws IOException {
        JsonObject dto = parse(body(ex));
        Answer a;
        if (dto == null) {
            a = Answer.error("Yêu cầu không phải JSON object");
        } else {
            try {
                a = dispatch(dto);
            } catch (Exception e) {
                e.printStackTrace();
                a = Answer.error("Lỗi máy chủ: " + e);
            }
        }
        System.out.println("[stand-in] " + (dto == null ? "?" : Rows.str(dto, "ObjName") + "/" + Rows.str(dto, "ThaoTac")) + " -> " + (a.error ? a.errorMsg : "ok"));
        reply(ex, 200, a.toJson());
    }

    private void push(HttpExchange ex) throws IOException {
        JsonObject pre = parse(body(ex));
        String username = Rows.str(pre, "Username");
        if (username != null) {
            synchronized (this) {
                JsonArray push = table("Push");
                JsonObject old = Rows.first(push, "Username", username);
                if (old != null) push.remove(old);
                push.add(Rows.copy(pre));
            }
        }
        reply(ex, 200, (username == null ? Answer.error("Thiếu Username") : Answer.count(1)).toJson());
    }

    private void bkk(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        String text;
        synchronized (this) {
            if (path.endsWith("/GetTinhThanh")) text = table("TinhThanh").toString();
            else if (path.endsWith("/GetQuanHuyenByTinhThanh")) text = Rows.find(table("QuanHuyen"), "TinhThanh", q.get("MaTinhThanh")).toString();
            else if (path.endsWith("/GetPhuongXaByQuanHuyen")) text = Rows.find(table("PhuongXa"), "QuanHuyen", q.get("MaQuanHuyen")).toString();
            else text = null;
        }
        if (text == null) reply(ex, 404, "[]");
        else reply(ex, 200, text);
    }

    private static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The text as a JSON object, or null when it is not one. */
    private static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void reply(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
