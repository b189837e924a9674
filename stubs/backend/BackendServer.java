// Stands in for the app's backend server, which can't be had: it serves every path of
// config.ApiConfig from an in-memory store seeded from stubs/backend/seed.json, and the order chat
// websocket at ApiConfig.WS_URL.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talnonia.service.config.ApiConfig;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BackendServer {

    /** One call as the handlers see it: every parameter, whatever way it was sent. */
    public static class Req {
        public final String method;
        public final JsonObject p = new JsonObject();
        /** The part of the path after a prefix route (an id, an account type...). */
        public String rest = "";
        public byte[] file;
        public String fileName;

        Req(String method) {
            this.method = method;
        }

        public String s(String key) {
            return Store.str(p, key);
        }

        public int n(String key, int otherwise) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    /** A route: returns a JsonElement (sent as JSON), a Raw (sent as is) or null (404). */
    public interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** Bytes sent back as they are. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new Gson();

    public final Store store;
    private final Map<String, Handler> exact = new HashMap<String, Handler>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<String, Handler>();
    private HttpServer http;
    private ChatServer chat;

    public BackendServer(Store store) {
        this.store = store;
    }

    // ---- start / stop ----

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(ApiConfig.HOST).getPort();
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : URI.create(ApiConfig.WS_URL).getPort();
        start(port, wsPort);
        System.out.println("backend at " + ApiConfig.HOST + ", order chat at " + ApiConfig.WS_URL);
    }

    /** Starts a server on free ports of this machine, pointing ApiConfig at it. */
    public static BackendServer start() throws IOException, InterruptedException {
        return start(0, 0);
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = any free port), seeded from the file named by the
     * system property "backend.seed" (default stubs/backend/seed.json), and points ApiConfig.HOST
     * and ApiConfig.WS_URL at it.
     */
    public static BackendServer start(int port, int wsPort) throws IOException, InterruptedException {
        BackendServer server = new BackendServer(new Store(readSeed()));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiConfig.setHost("http://127.0.0.1:" + server.http.getAddress().getPort());
        if (wsPort == 0) {
            ServerSocket free = new ServerSocket(0);
            wsPort = free.getLocalPort();
            free.close();
        }
        ApiConfig.WS_URL = "ws://127.0.0.1:" + wsPort + "/ws";
        new Routes(server).register();
        server.checkRoutes();
        server.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        server.http.start();
        server.chat = server.new ChatServer(new InetSocketAddress("127.0.0.1", wsPort));
        server.chat.setReuseAddr(true);
        server.chat.start();
        if (!server.chat.started.await(10, TimeUnit.SECONDS)) {
            throw new IOException("order chat did not start on port " + wsPort);
        }
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static JsonObject readSeed() throws IOException {
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        InputStream in = new File(path).exists() ? Files.newInputStream(new File(path).toPath())
                : BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IOException("no seed file at " + path);
        }
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        try {
            return new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
    }

    // ---- routes ----

    /** The path of an ApiConfig URL, without host and query. */
    static String path(String url) {
        String rest = url.startsWith(ApiConfig.HOST) ? url.substring(ApiConfig.HOST.length()) : url;
        int query = rest.indexOf('?');
        return query < 0 ? rest : rest.substring(0, query);
    }

    void on(String url, Handler handler) {
        exact.put(path(url), handler);
    }

    void prefix(String url, Handler handler) {
        prefixes.put(path(url), handler);
    }

    /** Logs every ApiConfig URL that no route serves, so the two lists can't drift unseen. */
    private void checkRoutes() {
        for (Field field : ApiConfig.class.getFields()) {
            try {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                    continue;
                }
                String url = (String) field.get(null);
                if (!url.startsWith(ApiConfig.HOST) || field.getName().equals("HOST")) {
                    continue;
                }
                String p = path(url);
                if (!p.isEmpty() && !exact.containsKey(p) && !prefixes.containsKey(p)) {
                    System.err.println("backend: no route for ApiConfig." + field.getName() + " " + p);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object result;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Req r = read(exchange);
            Handler handler = exact.get(path);
            if (handler == null) {
                String best = null;
                for (String p : prefixes.keySet()) {
                    if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                        best = p;
                    }
                }
                if (best != null) {
                    handler = prefixes.get(best);
                    r.rest = decode(path.substring(best.length()));
                } else {
                    r.rest = decode(path);
                    handler = files;
                }
            }
            System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + r.p);
            synchronized (store) {
                result = handler.handle(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (result == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (result instanceof Raw) {
            send(exchange, 200, ((Raw) result).type, ((Raw) result).bytes);
        } else {
            send(exchange, 200, "application/json; charset=utf-8",
                    GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Any other GET: an uploaded file by its path, or a file the store names, else 404. */
    private final Handler files = new Handler() {
        @Override
        public Object handle(Req r) throws IOException {
            return file(r.rest);
        }
    };

    /** The bytes stored for a path: an upload ("uploads") or a local file ("files"), else null. */
    Raw file(String path) throws IOException {
        JsonObject upload = store.first("uploads", "path", path);
        if (upload != null) {
            return new Raw(Store.str(upload, "type"), uploads.get(Store.str(upload, "id")));
        }
        JsonObject named = store.first("files", "path", path);
        if (named != null) {
            File file = new File(Store.str(named, "file"));
            if (file.isFile()) {
                return new Raw(Store.str(named, "type"), Files.readAllBytes(file.toPath()));
            }
        }
        return null;
    }

    /** Upload contents by upload id. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---- reading a request: query, JSON, form or multipart ----

    private static Req read(HttpExchange exchange) throws IOException {
        Req r = new Req(exchange.getRequestMethod());
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    String value = decode(pair.substring(eq + 1));
                    // The app writes a missing value as the text "null".
                    r.p.addProperty(decode(pair.substring(0, eq)), value.equals("null") ? "" : value);
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return r;
        }
        if (type.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    r.p.add(e.getKey(), e.getValue());
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.p.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return r;
    }

    private static void readMultipart(Req r, byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2;
            int next = indexOf(body, mark, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    r.file = content;
                    r.fileName = decode(fileName);
                } else if (name != null) {
                    r.p.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException e) {
            return text;
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- order chat ----

    /**
     * The order chat: a connection joins the order of the first message it sends; each message is
     * kept with the order's messages and sent to every connection of that order, the other party
     * and the sender alike (the app shows its own line only when it comes back).
     */
    class ChatServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final Map<WebSocket, String> orderOf = new HashMap<WebSocket, String>();

        ChatServer(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (store) {
                orderOf.remove(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            List<WebSocket> targets = new ArrayList<WebSocket>();
            JsonObject out = new JsonObject();
            synchronized (store) {
                JsonElement parsed = new JsonParser().parse(text);
                if (!parsed.isJsonObject()) {
                    return;
                }
                JsonObject msg = parsed.getAsJsonObject();
                String orderId = Store.str(msg, "orderid");
                orderOf.put(conn, orderId);
                JsonObject kept = new JsonObject();
                kept.addProperty("orderid", orderId);
                kept.addProperty("ordernumber", Store.str(msg, "ordernumber"));
                kept.addProperty("messagepersonid", Store.str(msg, "currentid"));
                kept.addProperty("messageperson", Store.str(msg, "currentname"));
                kept.addProperty("messagepersontname", Routes.kindName(Store.str(msg, "type")));
                kept.addProperty("messagepersonimg", Store.str(msg, "messagepersonimg"));
                kept.addProperty("messageword", Store.str(msg, "msg"));
                kept.addProperty("messagetype", "0");
                kept.addProperty("createdate", now());
                store.add("messages", kept);
                out.addProperty("date", Store.str(kept, "createdate"));
                out.addProperty("senderid", Store.str(kept, "messagepersonid"));
                out.addProperty("msg", Store.str(kept, "messageword"));
                out.addProperty("messagepersonimg", Store.str(kept, "messagepersonimg"));
                for (Map.Entry<WebSocket, String> e : orderOf.entrySet()) {
                    if (e.getValue().equals(orderId)) {
                        targets.add(e.getKey());
                    }
                }
            }
            for (WebSocket target : targets) {
                if (target.isOpen()) {
                    target.send(GSON.toJson(out));
                }
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    static JsonElement json(Object data) {
        return data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data);
    }
}
