// Stand-in for the app's backend (signed form POSTs, field "method"): a small in-memory server on loopback.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Takes form-encoded POSTs on any path, checks app_key, timestamp and sign the way the app's
 * HttpHelp makes them, and hands the call to the handler registered for its "method". Errors come
 * back as {"error_response":{code,msg,sub_code,sub_msg}}, always with HTTP 200. GET /files/NAME
 * serves what was uploaded, GET /images/NAME a plain placeholder picture.
 * Run alone: java -cp CLASSES:gson.jar server.BackendServer [port], port 8089 by default.
 */
public class BackendServer {
    static final String APP_KEY = "YOUR_APP_KEY";
    static final String APP_SECRET = "YOUR_APP_SECRET";

    /** One remote method: reads the call and answers with the response JSON. */
    public interface Handler {
        JsonObject handle(Call call);
    }

    /** The parameters of one request. */
    public static class Call {
        public final Map<String, String> params;

        Call(Map<String, String> params) {
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** Thrown by a handler to answer with error_response. */
    public static class ApiError extends RuntimeException {
        final String code;
        final String subCode;
        final String subMsg;

        public ApiError(String code, String msg, String subCode, String subMsg) {
            super(msg);
            this.code = code;
            this.subCode = subCode;
            this.subMsg = subMsg;
        }
    }

    public final JsonObject seed;
    public final AccountMethods accounts;
    public final WalletMethods wallets;
    public final MallMethods mall;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public BackendServer() {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("server/seed.json");
        if (in == null) {
            throw new IllegalStateException("server/seed.json is not on the class path");
        }
        seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // One line per group of methods.
        accounts = new AccountMethods(this);
        new ChatMethods(this);
        wallets = new WalletMethods(this);
        new HistoryMethods(this);
        mall = new MallMethods(this);
        new OrderMethods(this);
        new DeviceMethods(this);
    }

    public void register(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** Rows of one in-memory table, shared by the method groups (e.g. "trades"). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The address of a path on this server, e.g. url("/files/1.jpg"). */
    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    public synchronized String saveFile(byte[] data, String extension) {
        String name = (files.size() + 1) + "." + extension;
        files.put(name, data);
        return url("/files/" + name);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json;charset=UTF-8";
        if ("GET".equals(exchange.getRequestMethod())) {
            body = path.startsWith("/images/") ? placeholder(path) : file(path);
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } else {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            body = new Gson().toJson(answer(params)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Checks and dispatches one request. A handler that fails unexpectedly answers error 15. */
    private synchronized JsonElement answer(Map<String, String> params) {
        try {
            if (!APP_KEY.equals(params.get("app_key"))) {
                throw new ApiError("29", "Invalid app Key", null, null);
            }
            String timestamp = params.get("timestamp");
            if (timestamp == null || !timestamp.matches("\\d+")) {
                throw new ApiError("31", "Invalid timestamp", null, null);
            }
            Map<String, String> signed = new HashMap<>(params);
            signed.remove("sign");
            if (!sign(signed).equals(params.get("sign"))) {
                throw new ApiError("25", "Invalid signature", null, null);
            }
            Handler handler = handlers.get(params.get("method"));
            if (handler == null) {
                throw new ApiError("22", "Invalid method", null, null);
            }
            try {
                return handler.handle(new Call(params));
            } catch (ApiError e) {
                throw e;
            } catch (RuntimeException e) {
                e.printStackTrace();
                throw new ApiError("15", "Remote service error", "isp.unknown-error", e.toString());
            }
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("msg", e.getMessage());
            error.addProperty("sub_code", e.subCode);
            error.addProperty("sub_msg", e.subMsg);
            JsonObject response = new JsonObject();
            response.add("error_response", error);
            return response;
        }
    }

    /**
     * The app's rule: the secret, then each non-empty key and value in key order, URL-decoded as a
     * whole, MD5 in upper-case hex.
     */
    static String sign(Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder text = new StringBuilder(APP_SECRET);
        for (String key : keys) {
            String value = params.get(key);
            if (!key.isEmpty() && value != null && !value.isEmpty()) {
                text.append(key).append(value);
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("md5").digest(URLDecoder.decode(text.toString(), "UTF-8").getBytes());
            String hex = new BigInteger(1, digest).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex.toUpperCase();
        } catch (IllegalArgumentException | NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private synchronized byte[] file(String path) {
        return path.startsWith("/files/") ? files.get(path.substring("/files/".length())) : null;
    }

    /** A 64x64 picture in one colour taken from the name, so different names look different. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode()).brighter().getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The user's rows of a table, newest first. */
    List<JsonObject> mine(String table, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (userId.equals(str(row, "user_id"))) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    static ApiError failure(String subCode, String subMsg) {
        return new ApiError("15", "Remote service error", subCode, subMsg);
    }

    static String required(Call call, String name) {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            throw failure("isv.missing-parameter:" + name, "缺少参数");
        }
        return value;
    }

    /** A row's value as text, "" when it has none. */
    static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** {key: rows}, the list wrapper the answers use. */
    static JsonObject list(String key, JsonElement rows) {
        JsonObject list = new JsonObject();
        list.add(key, rows);
        return list;
    }

    static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** A deep copy, so that answers and new rows never share parts with the stored rows or the seed. */
    @SuppressWarnings("unchecked")
    static <T extends JsonElement> T copy(T element) {
        return (T) new JsonParser().parse(element.toString());
    }

    /** Page pagenum (from 1) of pagesize rows (10 unless sent). */
    static List<JsonObject> page(List<JsonObject> rows, Call call) {
        int size = call.param("pagesize") == null ? 10 : Integer.parseInt(call.param("pagesize"));
        int from = Math.max((call.param("pagenum") == null ? 1 : Integer.parseInt(call.param("pagenum"))) - 1, 0) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
