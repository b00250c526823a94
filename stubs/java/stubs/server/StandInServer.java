/*
 * Stand-in for the servers the app talks to, which can't be had: the app's backend (NetApi, under /app/restapi/),
 * the measuring SDK's server (NetworkRequester and DownloadTask, under /rango/), the SMS gateway behind
 * user/getVerifyCode (the codes it would text are kept here for the start and the tests to read) and the storage that
 * serves pictures (/files/). One JDK HTTP server on 127.0.0.1:18080, the addresses of the settings server_base_url,
 * sdk_server_base_url and sdk_apk_base_url. State is kept in memory for the life of one start; every answer is
 * computed from what the app sent before.
 *
 * Answers are the envelope {code, msg, data} that Net and NetworkRequester read (code 0 = success), with HTTP 200;
 * an unknown path gets HTTP 404. The app's requests carry the sign-in token in the header "token" (Net), the SDK's
 * its token in the header "vtoken" (NetworkRequester). Endpoints come in parts (see Part): each part registers its
 * paths with app(), appOpen(), sdk() or route(), and a new part is added in addParts() with one line.
 * The start and the tests call start() (before) and stop() (after), and read or set the state through smsCode(),
 * user(), setAd() and part().
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    /** Path prefixes: the app's backend, the SDK's server, stored files. */
    public static final String APP = "/app/restapi/";
    public static final String SDK = "/rango/";
    public static final String FILES = "/files/";
    /** Code of a request whose sign-in token is missing or unknown. */
    public static final int CODE_SIGNED_OUT = 401;
    /** How long start() waits for the port when another run holds it. */
    private static final long BIND_WAIT_MS = 120_000;
    private static final long CODE_LIFE_MS = 10 * 60 * 1000;

    private static StandInServer running;

    /** One request as the handlers see it. */
    public static final class Call {
        /** The whole path, e.g. "/app/restapi/user/login". */
        public final String path;
        /** The query's parameters and the form fields of the body (url-encoded or multipart), by name. */
        public final Map<String, String> form;
        private final Headers headers;
        private final Map<String, String> replyHeaders = new LinkedHashMap<>();
        private final StandInServer server;
        /**
         * The caller: under /app/restapi/ the id of the user whose token came in the header "token", under /rango/
         * the login name whose token came in the header "vtoken"; null when none or unknown.
         */
        public String userId;
        /** The request's body as it came (an upload's bytes). */
        public byte[] body;

        Call(StandInServer server, String path, Map<String, String> form, Headers headers) {
            this.server = server;
            this.path = path;
            this.form = form;
            this.headers = headers;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        /** Sends this header with the answer. */
        public void replyHeader(String name, String value) {
            replyHeaders.put(name, value);
        }

        /** The field, trimmed; null when it is missing or empty. */
        public String field(String name) {
            String value = form.get(name);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        /** The field; refused with message when it is missing or empty. */
        public String need(String name, String message) {
            String value = field(name);
            if (value == null)
                throw new Refused(Refused.BAD_REQUEST, message);
            return value;
        }

        /** The field as a number; null when it is missing, refused when it is no number. */
        public Double number(String name) {
            String value = field(name);
            if (value == null)
                return null;
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException e) {
                throw new Refused(Refused.BAD_REQUEST, name + "格式不正确");
            }
        }

        /** The signed-in user's record (see StandInServer.users). */
        public JsonObject user() {
            return userId == null ? null : server.users.get(userId);
        }
    }

    /** Answers one request: returns the envelope's data (any object Gson writes, null for none), or a Raw. */
    public interface Handler {
        Object answer(Call call);
    }

    /** A group of endpoints with their own state; registers its paths on the server. */
    public interface Part {
        void register(StandInServer server);
    }

    /** An answer sent as it is, outside the envelope. */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A request the server refuses: its code and message go into the envelope. */
    public static final class Refused extends RuntimeException {
        public static final int BAD_REQUEST = 1001;
        public final int code;
        public final Object data;

        public Refused(int code, String message) {
            this(code, message, null);
        }

        public Refused(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private static final class Route {
        final Handler handler;
        final boolean signedIn;

        Route(Handler handler, boolean signedIn) {
            this.handler = handler;
            this.signedIn = signedIn;
        }
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Class<?>, Part> parts = new LinkedHashMap<>();
    private HttpServer http;

    // State shared by the parts; read and changed only under the server's lock (handlers always are).
    /** Users by id: the record holds the keys of UserEntity and UserProfileEntity as the app reads them. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The app's sign-in tokens: token to user id. */
    final Map<String, String> tokens = new HashMap<>();
    /** The SDK's tokens: vtoken to login name. */
    final Map<String, String> vtokens = new HashMap<>();
    /** The SMS codes sent: phone to {code, type, time sent}. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    /** Stored files by name, served under /files/. */
    private final Map<String, Raw> files = new HashMap<>();
    /** The launch ad: its picture's address and its web page; null when there is none. */
    private String adPicture;
    private String adWeb;
    private long nextId = 1;

    private StandInServer() {
    }

    /** The parts that answer requests. A new part is added here with one line. */
    private void addParts() {
        add(new SignInEndpoints());
        add(new SdkEndpoints());
        add(new TaskEndpoints());
        add(new ScenarioEndpoints());
        add(new MainEndpoints());
        add(new QuestionnaireEndpoints());
        add(new HistoryEndpoints());
        add(new MeasureEndpoints());
    }

    // ---- Java API of the start and the tests ----

    /** Starts a server with fresh state on 127.0.0.1:18080, stopping the one this code started before. */
    public static synchronized StandInServer start() {
        stop();
        StandInServer server = new StandInServer();
        server.addParts();
        server.open();
        running = server;
        return server;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized StandInServer get() {
        return running;
    }

    /** The part of that class, to read its state. */
    public <T extends Part> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** The record of the user with this phone, or null (a copy: the server's own may change). */
    public synchronized JsonObject user(String phone) {
        String id = userIdOfPhone(phone);
        return id == null ? null : users.get(id).deepCopy();
    }

    /** Sets the launch ad: a plain picture (one solid colour), stored and served here, and the page it opens. */
    public synchronized void setAd(String web) {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8, 0x6A, 0x3A));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        adPicture = putFile("ad-" + newId() + ".png", out.toByteArray(), "image/png");
        adWeb = web;
    }

    /** Stores a file, served under /files/; returns its address. */
    public synchronized String putFile(String name, byte[] bytes, String type) {
        files.put(name, new Raw(bytes, type));
        return url(FILES + name);
    }

    /** The address of a path on this server. */
    public String url(String path) {
        return "http://" + HOST + ":" + http.getAddress().getPort() + path;
    }

    // ---- for the parts ----

    public void add(Part part) {
        parts.put(part.getClass(), part);
        part.register(this);
    }

    /** A path of the app's backend that needs a signed-in user, e.g. "user/getProfile". */
    public void app(String path, Handler handler) {
        routes.put(APP + path, new Route(handler, true));
    }

    /** A path of the app's backend that anybody may call. */
    public void appOpen(String path, Handler handler) {
        routes.put(APP + path, new Route(handler, false));
    }

    /** A path of the SDK's server as its string resource names it, e.g. "/three/login". */
    public void sdk(String path, Handler handler) {
        routes.put(SDK.substring(0, SDK.length() - 1) + path, new Route(handler, false));
    }

    /** Any whole path. */
    public void route(String path, Handler handler) {
        routes.put(path, new Route(handler, false));
    }

    /** A new id, unique on this server. */
    public synchronized long newId() {
        return nextId++;
    }

    public String userIdOfPhone(String phone) {
        for (Map.Entry<String, JsonObject> user : users.entrySet()) {
            JsonElement mobile = user.getValue().get("mobile");
            if (mobile != null && mobile.getAsString().equals(phone))
                return user.getKey();
        }
        return null;
    }

    /** A new random token. */
    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Makes and keeps a six-digit code for this phone and purpose (what the SMS gateway would text). */
    public String sendSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, type, String.valueOf(System.currentTimeMillis())});
        return code;
    }

    /** Uses up the phone's code when it is the one sent for one of these purposes and still fresh. */
    public boolean useSmsCode(String phone, String code, String... types) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[2]) > CODE_LIFE_MS)
            return false;
        for (String type : types) {
            if (type.equals(sent[1])) {
                smsCodes.remove(phone);
                return true;
            }
        }
        return false;
    }

    /** The launch ad as AdvertisionEntity reads it. */
    public JsonObject ad() {
        JsonObject ad = new JsonObject();
        ad.addProperty("useable", adPicture != null);
        if (adPicture != null) {
            ad.addProperty("picture", adPicture);
            ad.addProperty("web", adWeb);
        }
        return ad;
    }

    /**
     * One page of rows as PageListEntity reads it: the fields page (from 1) and size (20 when not sent) pick the
     * slice; totalElements and totalPages count all rows.
     */
    public JsonObject page(List<? extends JsonElement> rows, Call call) {
        Double page = call.number("page");
        Double size = call.number("size");
        return page(rows, page == null ? 1 : Math.max(1, page.intValue()),
                size == null ? 20 : Math.max(1, size.intValue()));
    }

    /** Page p (from 1) of s rows each, as PageListEntity reads it. */
    static JsonObject page(List<? extends JsonElement> rows, int p, int s) {
        JsonArray content = new JsonArray();
        for (int i = (p - 1) * s; i < Math.min(rows.size(), p * s); i++)
            content.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("totalElements", rows.size());
        out.addProperty("totalPages", (rows.size() + s - 1) / s);
        return out;
    }

    // ---- HTTP ----

    private void open() {
        long until = System.currentTimeMillis() + BIND_WAIT_MS;
        while (true) {
            try {
                http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
                break;
            } catch (BindException e) {
                // Another run on this machine holds the port: wait for it to stop.
                if (System.currentTimeMillis() > until)
                    throw new IllegalStateException("port " + PORT + " stays taken: stop() the server started before", e);
                pause(200);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        http.createContext("/", this::exchange);
        http.start();
    }

    private void exchange(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = new LinkedHashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), form);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data"))
                readMultipart(body, type, form);
            else if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                readForm(new String(body, StandardCharsets.UTF_8), form);
            Call call = new Call(this, path, form, exchange.getRequestHeaders());
            call.body = body;
            Object data;
            int code = 0;
            String msg = "ok";
            Route route = routes.get("PUT".equals(exchange.getRequestMethod()) && path.startsWith(FILES) ? FILES : path);
            synchronized (this) {
                if (route == null) {
                    Raw file = path.startsWith(FILES) ? files.get(path.substring(FILES.length())) : null;
                    if (file == null)
                        send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                    else
                        sendRaw(exchange, file);
                    return;
                }
                call.userId = path.startsWith(SDK) ? vtokens.get(String.valueOf(call.header("vtoken")))
                        : tokens.get(String.valueOf(call.header("token")));
                try {
                    if (route.signedIn && (call.userId == null || !users.containsKey(call.userId)))
                        throw new Refused(CODE_SIGNED_OUT, "登录已失效，请重新登录");
                    data = route.handler.answer(call);
                } catch (Refused refused) {
                    code = refused.code;
                    msg = refused.getMessage();
                    data = refused.data;
                }
            }
            for (Map.Entry<String, String> header : call.replyHeaders.entrySet())
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            if (data instanceof Raw) {
                sendRaw(exchange, (Raw) data);
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("msg", msg);
            envelope.add("data", data == null ? JsonNull.INSTANCE
                    : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the answer could not be sent: the client sees the connection close
            }
        } finally {
            exchange.close();
        }
    }

    /** Sends bytes as they are; a request header "Range: bytes=<from>-" gets the rest from there (206), or 416. */
    private static void sendRaw(HttpExchange exchange, Raw raw) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from == 0) {
            send(exchange, 200, raw.type, raw.bytes);
        } else if (from >= raw.bytes.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + raw.bytes.length);
            send(exchange, 416, raw.type, new byte[0]);
        } else {
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + from + "-" + (raw.bytes.length - 1) + "/" + raw.bytes.length);
            send(exchange, 206, raw.type, Arrays.copyOfRange(raw.bytes, from, raw.bytes.length));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void readForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart/form-data body, each part's text by the name in its Content-Disposition. */
    private static void readMultipart(byte[] body, String type, Map<String, String> form) {
        int at = type.indexOf("boundary=");
        if (at < 0)
            return;
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0)
                continue;
            String head = part.substring(0, headEnd);
            int nameAt = head.indexOf("name=\"");
            if (nameAt < 0)
                continue;
            String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n"))
                value = value.substring(0, value.length() - 2);
            form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
