/*
 * Stand-in for the app backend's endpoints of the main screen and the personal centre (version check, push id,
 * static pages, messages, feedback, membership and its orders, the object-storage credentials) and for uploads to
 * the object storage (PUT /files/<key>, kept by the server, which serves them back at the same path), which can't be
 * had: part of the in-memory test server. State is kept per user, and every answer is computed from what the app
 * sent before and what the server holds. Orders stay unpaid: no payment service confirms them.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import stubs.server.StandInServer.Refused;

/**
 * Answers the app's main-screen and personal-centre requests from state held in this object:
 * messages, feedback, the plan catalogue, orders, push ids per user, the static pages and the
 * latest published version. register wires each path to answer(), which dispatches by path string
 * to one private method per endpoint, while upload() stores PUT bodies as files on the server.
 * Start-up and test code use the public helpers (publishVersion, addMessage, unread, pushId,
 * feedbacks, orders), which lock on the server object before touching that state. register must
 * run before anything that uses the server field, since it is set only there. Plans, messages and
 * orders draw ids from one shared counter.
 */
public final class MainEndpoints implements StandInServer.Part {

    /** A message of the message centre. */
    private static final class Message {
        long messageId;
        String user;
        String title;
        String content;
        String type;
        long relatedId;
        long time;
        /**
         * Starts true; only messageRead clears it, and messageDetail leaves it as it is.
         */
        boolean unread = true;
    }

    /** Feedback as the app sent it. */
    public static final class Feedback {
        public final String user;
        public final String content;
        /**
         * The names sent in the comma-separated images field, trimmed, with blanks dropped; empty
         * when none were sent.
         */
        public final List<String> images;
        public final String contactWay;
        public final String platform;
        public final long time;

        Feedback(String user, String content, List<String> images, String contactWay, String platform, long time) {
            this.user = user;
            this.content = content;
            this.images = images;
            this.contactWay = contactWay;
            this.platform = platform;
            this.time = time;
        }
    }

    /** A plan of the membership catalogue. */
    private static final class Meal {
        final long mealId;
        final String type;
        final String name;
        final String realPrice;
        final String remark;
        /**
         * Length in 30-day months that member() adds to the order time; 0 for the lifetime plan,
         * so its lastTime is just the order time.
         */
        final int months;

        Meal(long mealId, String type, String name, String realPrice, String remark, int months) {
            this.mealId = mealId;
            this.type = type;
            this.name = name;
            this.realPrice = realPrice;
            this.remark = remark;
            this.months = months;
        }
    }

    /** An order of a plan; it stays unpaid until the payment service confirms it (never, here). */
    public static final class Order {
        public final long orderId;
        public final String user;
        public final long mealId;
        public final String payment;
        public final String amount;
        public final Map<String, String> delivery;
        /**
         * Taken when the order is built; member() counts the plan's months from this moment.
         */
        public final long time = System.currentTimeMillis();
        /**
         * member() counts only orders with this set, and boughtVip creates every order with it
         * false.
         */
        public boolean paid;

        Order(long orderId, String user, long mealId, String payment, String amount, Map<String, String> delivery) {
            this.orderId = orderId;
            this.user = user;
            this.mealId = mealId;
            this.payment = payment;
            this.amount = amount;
            this.delivery = delivery;
        }
    }

    /** The paths under the app's base address that this part answers. */
    public static final String[] PATHS = {"common/bindPush", "common/ossUploadParams", "account/unreadNumber",
            "account/messages", "account/messageRead", "account/messageDetail", "user/feedback", "user/member",
            "user/boughtVip"};
    /**
     * Paths answered without a sign-in, registered through appOpen instead of app.
     */
    public static final String[] OPEN_PATHS = {"common/latestVersion", "common/getStaticPage"};

    /** The one bucket of the object storage, whose files the server keeps under /files/. */
    public static final String BUCKET = "files";

    /** Code of a request for something the server does not hold. */
    private static final int NOT_FOUND = 1004;
    /**
     * Messages per page of account/messages.
     */
    private static final int MESSAGE_PAGE_SIZE = 20;
    /**
     * How far ahead ossUploadParams dates the expiration of the credentials: one hour.
     */
    private static final long CREDENTIALS_LIFE = 60 * 60 * 1000L;

    /**
     * Source of the random credential tokens.
     */
    private final SecureRandom random = new SecureRandom();
    private final List<Message> messages = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<Meal> meals = new ArrayList<>();
    private final List<String> rights = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, String> pushIds = new HashMap<>();
    private final Map<String, String> staticPages = new HashMap<>();
    /**
     * Set only by publishVersion; while the URL is null the version check offers no update.
     */
    private int latestVersionCode;
    private String latestVersionUrl;
    /**
     * One counter for plans, messages and orders: the constructor takes 1 to 4 for the plans, so
     * the first message or order gets 5 and no two of them share an id.
     */
    private long nextId = 1;
    /**
     * Set in register; putFile, url and the locks of the public helpers all need it.
     */
    private StandInServer server;

    /**
     * Fills the five static pages and the catalogue: VIP plans of 1, 6 and 12 months, one lifetime
     * SUPERVIP plan, and the three rights every member answer lists.
     */
    public MainEndpoints() {
        staticPages.put("USERAGREEMENT", "<h3>用户协议</h3><p>使用本应用即表示您同意按本协议使用测量与健康管理服务。</p>");
        staticPages.put("PRIVACYPOLICY", "<h3>隐私政策</h3><p>您的测量数据只用于为您提供健康管理服务。</p>");
        staticPages.put("TERMSOFSERVICE", "<h3>服务条款</h3><p>服务内容以应用内说明为准。</p>");
        staticPages.put("ABOUTUS", "<h3>关于我们</h3><p>血压测量与健康管理。</p>");
        staticPages.put("OPERATIONGUIDE", "<h3>操作指南</h3><p>佩戴手环，按提示开始测量。</p>");
        meals.add(new Meal(nextId++, "VIP", "1", "30", "", 1));
        meals.add(new Meal(nextId++, "VIP", "6", "158", "RECOMMEND", 6));
        meals.add(new Meal(nextId++, "VIP", "12", "298", "PREFERENTIAL", 12));
        meals.add(new Meal(nextId++, "SUPERVIP", "终身", "1998", "", 0));
        rights.add("专属报告");
        rights.add("动态测量");
        rights.add("场景测量");
    }

    /**
     * PATHS need a signed-in user, OPEN_PATHS don't, uploads under FILES go to upload(), and
     * logout is handled inline.
     */
    @Override
    public void register(StandInServer server) {
        this.server = server;
        for (String path : PATHS) {
            // The enhanced for gives each lambda its own copy of path, so each route answers the
            // path it was registered for.
            server.app(path, call -> answer(path, call.userId, call.form));
        }
        // the version and the static pages (agreements) are for anybody, signed in or not
        for (String path : OPEN_PATHS) {
            server.appOpen(path, call -> answer(path, call.userId, call.form));
        }
        server.route(StandInServer.FILES, this::upload);
        server.app("account/logout", call -> {
            // Drops the session named by the token header; an unknown token removes nothing and
            // the reply is still empty.
            server.tokens.remove(call.header("token"));
            return "";
        });
    }

    /** Answers one request of the signed-in user (id): path without the base address, the form fields. */
    JsonElement answer(String path, String user, Map<String, String> form) {
        // Dispatches on the exact path; messageDetail reuses message(), so a wrong or foreign id
        // is refused the same way and the message stays unread.
        switch (path) {
            case "common/latestVersion":
                return latestVersion(form);
            case "common/bindPush":
                return bindPush(user, form);
            case "common/getStaticPage":
                return staticPage(form);
            case "common/ossUploadParams":
                return ossUploadParams();
            case "account/unreadNumber":
                return unreadNumber(user);
            case "account/messages":
                return messages(user, form);
            case "account/messageRead":
                return messageRead(user, form);
            case "account/messageDetail":
                return toJson(message(user, form));
            case "user/feedback":
                return feedback(user, form);
            case "user/member":
                return member(user, form);
            case "user/boughtVip":
                return boughtVip(user, form);
            default:
                throw new Refused(NOT_FOUND, "no such path");
        }
    }

    // ---- what the start and the tests set or read ----

    /** Publishes a new version of the app: its package is stored on the server and the version check offers it. */
    public void publishVersion(int versionCode, byte[] apk) {
        // Code and URL change together under the server lock, the same monitor every public helper
        // takes.
        synchronized (server) {
            latestVersionCode = versionCode;
            // The bytes are cloned, so later changes to the caller's array don't alter the stored
            // package; the URL putFile returns is what the version check hands out.
            latestVersionUrl = server.putFile("apk/app-" + versionCode + ".apk", apk.clone(),
                    "application/vnd.android.package-archive");
        }
    }

    /** A message for the user (id), as the backend's own events make them; returns its id. */
    public long addMessage(String user, String title, String content, String type) {
        synchronized (server) {
            // relatedId stays 0 and the message starts unread.
            Message message = new Message();
            message.messageId = nextId++;
            message.user = user;
            message.title = title;
            message.content = content;
            message.type = type;
            message.time = System.currentTimeMillis();
            messages.add(message);
            return message.messageId;
        }
    }

    /** How many of the user's messages are unread. */
    public int unread(String user) {
        synchronized (server) {
            // Counts with the same code as account/unreadNumber, so both give the same number.
            return unreadNumber(user).getAsJsonObject().get("unreadNumber").getAsInt();
        }
    }

    /** The push id the user's app bound last, or null. */
    public String pushId(String user) {
        synchronized (server) {
            return pushIds.get(user);
        }
    }

    /**
     * The user's feedback in the order it was sent, collected into a new list of the stored
     * entries.
     */
    public List<Feedback> feedbacks(String user) {
        synchronized (server) {
            List<Feedback> out = new ArrayList<>();
            for (Feedback feedback : feedbacks) {
                if (feedback.user.equals(user)) {
                    out.add(feedback);
                }
            }
            return out;
        }
    }

    /**
     * A new list of the stored orders; setting paid on one changes what member() reports for that
     * user.
     */
    public List<Order> orders(String user) {
        synchronized (server) {
            List<Order> out = new ArrayList<>();
            for (Order order : orders) {
                if (order.user.equals(user)) {
                    out.add(order);
                }
            }
            return out;
        }
    }

    // ---- the endpoints ----

    /** An upload to the storage (PUT /files/key): the server keeps the bytes and serves them at the same path. */
    private Object upload(StandInServer.Call call) {
        // The key is everything after the FILES prefix of the path.
        String key = call.path.substring(StandInServer.FILES.length());
        // An empty key or a missing body is refused before anything is stored.
        if (key.isEmpty() || call.body == null) {
            throw new Refused(Refused.BAD_REQUEST, "no file");
        }
        String type = call.header("Content-Type");
        // A request without Content-Type is stored as generic binary.
        server.putFile(key, call.body, type == null ? "application/octet-stream" : type);
        try {
            StringBuilder md5 = new StringBuilder();
            // The ETag is the body's MD5 as 32 upper-case hex digits in double quotes.
            for (byte b : MessageDigest.getInstance("MD5").digest(call.body)) {
                md5.append(String.format("%02X", b));
            }
            call.replyHeader("ETag", "\"" + md5 + "\"");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        // Empty plain-text body: the reply carries only the status and the ETag header.
        return new StandInServer.Raw(new byte[0], "text/plain");
    }

    private JsonElement latestVersion(Map<String, String> form) {
        // A missing or unparsable versionCode counts as 0, so any published version is offered.
        int installed = intOf(form.get("versionCode"));
        JsonObject out = new JsonObject();
        // With version 5 published, installed 3 gets 5 and the URL; installed 5 or 7 gets its own
        // code back and an empty URL.
        if (latestVersionUrl != null && latestVersionCode > installed) {
            out.addProperty("versionCode", String.valueOf(latestVersionCode));
            out.addProperty("url", latestVersionUrl);
        } else {
            // nothing newer: the installed version is the latest
            out.addProperty("versionCode", String.valueOf(Math.max(installed, latestVersionCode)));
            out.addProperty("url", "");
        }
        return out;
    }

    private JsonElement bindPush(String user, Map<String, String> form) {
        String pushId = form.get("pushId");
        if (pushId == null || pushId.isEmpty()) {
            throw new Refused(Refused.BAD_REQUEST, "推送ID为空");
        }
        // A later bind replaces the user's earlier push id.
        pushIds.put(user, pushId);
        return new JsonPrimitive(pushId);
    }

    private JsonElement staticPage(Map<String, String> form) {
        // type must be one of the five keys exactly as the constructor writes them; null or any
        // other value is refused with NOT_FOUND.
        String html = staticPages.get(form.get("type"));
        if (html == null) {
            throw new Refused(NOT_FOUND, "页面不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("richText", html);
        return out;
    }

    private JsonElement ossUploadParams() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject out = new JsonObject();
        // Fresh random hex on each call: 16, 32 and 48 characters from 8, 16 and 24 bytes.
        out.addProperty("accessKeyId", "STS." + token(8));
        out.addProperty("accessKeySecret", token(16));
        out.addProperty("securityToken", token(24));
        out.addProperty("expiration", format.format(new Date(System.currentTimeMillis() + CREDENTIALS_LIFE)));
        out.addProperty("bucketName", BUCKET);
        out.addProperty("endpoint", server.url(""));
        return out;
    }

    private JsonElement unreadNumber(String user) {
        int count = 0;
        for (Message message : messages) {
            if (message.user.equals(user) && message.unread) {
                count++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("unreadNumber", count);
        return out;
    }

    private JsonElement messages(String user, Map<String, String> form) {
        List<Message> mine = new ArrayList<>();
        // Walks backwards so the newest message comes first, since addMessage appends in time
        // order.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).user.equals(user)) {
                mine.add(messages.get(i));
            }
        }
        // Pages count from 1; 0, a negative or an unparsable page becomes page 1.
        int page = Math.max(1, intOf(form.get("page")));
        JsonArray content = new JsonArray();
        // With 45 messages, page 3 holds indices 40 to 44 and page 4 has empty content.
        for (int i = (page - 1) * MESSAGE_PAGE_SIZE; i < Math.min(mine.size(), page * MESSAGE_PAGE_SIZE); i++) {
            content.add(toJson(mine.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("totalElements", mine.size());
        // Rounds up: 45 messages give (45 + 19) / 20 = 3 pages, and no messages give 0.
        out.addProperty("totalPages", (mine.size() + MESSAGE_PAGE_SIZE - 1) / MESSAGE_PAGE_SIZE);
        return out;
    }

    private JsonElement messageRead(String user, Map<String, String> form) {
        // message() refuses an id that is not this user's; marking a message read twice does no
        // harm.
        Message message = message(user, form);
        message.unread = false;
        return new JsonPrimitive(String.valueOf(message.messageId));
    }

    private Message message(String user, Map<String, String> form) {
        // An unparsable id becomes 0, which no message has because ids start at 1, so it ends in
        // NOT_FOUND.
        long id = longOf(form.get("messageId"));
        for (Message message : messages) {
            // Matching the user too keeps one user from reading or marking another user's message.
            if (message.messageId == id && message.user.equals(user)) {
                return message;
            }
        }
        throw new Refused(NOT_FOUND, "消息不存在");
    }

    private JsonElement feedback(String user, Map<String, String> form) {
        String content = form.get("content");
        // Blank content is refused; otherwise the content is stored as sent, without trimming.
        if (content == null || content.trim().isEmpty()) {
            throw new Refused(Refused.BAD_REQUEST, "请输入反馈内容");
        }
        List<String> images = new ArrayList<>();
        String joined = form.get("images");
        if (joined != null) {
            for (String image : joined.split(",")) {
                if (!image.trim().isEmpty()) {
                    images.add(image.trim());
                }
            }
        }
        feedbacks.add(new Feedback(user, content, images, form.get("contactWay"), form.get("platform"),
                System.currentTimeMillis()));
        JsonObject out = new JsonObject();
        // count is the user's total feedback, this one included.
        out.addProperty("count", feedbacks(user).size());
        return out;
    }

    private JsonElement member(String user, Map<String, String> form) {
        String type = form.get("type");
        JsonArray vipInfo = new JsonArray();
        for (Meal meal : meals) {
            // type must match a plan type exactly (VIP or SUPERVIP); a null or unknown type finds
            // no plan and is refused.
            if (meal.type.equals(type)) {
                JsonObject row = new JsonObject();
                row.addProperty("mealId", meal.mealId);
                row.addProperty("name", meal.name);
                row.addProperty("realPrice", meal.realPrice);
                row.addProperty("remark", meal.remark);
                vipInfo.add(row);
            }
        }
        if (vipInfo.size() == 0) {
            throw new Refused(NOT_FOUND, "会员类型不存在");
        }
        JsonArray vipRights = new JsonArray();
        for (String right : rights) {
            JsonObject row = new JsonObject();
            row.addProperty("name", right);
            vipRights.add(row);
        }
        // a member is one with a paid order of this type; lastTime is when its paid months run out
        long lastTime = 0;
        boolean beVip = false;
        for (Order order : orders) {
            // boughtVip checks every mealId and plans are only added in the constructor, so meal
            // is not null here.
            Meal meal = meal(order.mealId);
            if (order.user.equals(user) && order.paid && meal.type.equals(type)) {
                beVip = true;
                // A paid 6-month order ends at its time plus 180 days (15,552,000,000 ms); with
                // several paid orders the latest end wins.
                lastTime = Math.max(lastTime, order.time + meal.months * 30L * 24 * 3600 * 1000);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("beVip", beVip);
        out.addProperty("lastTime", lastTime);
        out.add("vipInfo", vipInfo);
        out.add("vipRights", vipRights);
        return out;
    }

    private JsonElement boughtVip(String user, Map<String, String> form) {
        String payment = form.get("payment");
        // Only the two PayWay names are accepted, spelled exactly.
        if (!"ALI_PAY".equals(payment) && !"WECHAT_PAY".equals(payment)) {
            throw new Refused(Refused.BAD_REQUEST, "不支持的支付方式");
        }
        Meal meal = meal(longOf(form.get("mealId")));
        if (meal == null) {
            throw new Refused(NOT_FOUND, "套餐不存在");
        }
        // Every form field other than payment and mealId is kept as the delivery details.
        Map<String, String> delivery = new LinkedHashMap<>(form);
        delivery.remove("payment");
        delivery.remove("mealId");
        // The amount comes from the catalogue, not the form, and the order starts unpaid.
        Order order = new Order(nextId++, user, meal.mealId, payment, meal.realPrice, delivery);
        orders.add(order);
        JsonObject out = new JsonObject();
        out.addProperty("payType", payment);
        // A plain query string, e.g. orderId=5&mealId=2&amount=158&subject=VIP-6 for order 5 of
        // the 6-month plan.
        out.addProperty("sign", "orderId=" + order.orderId + "&mealId=" + meal.mealId + "&amount=" + meal.realPrice
                + "&subject=" + meal.type + "-" + meal.name);
        return out;
    }

    /**
     * Linear search; null for an id not in the catalogue, which boughtVip turns into NOT_FOUND.
     */
    private Meal meal(long mealId) {
        for (Meal meal : meals) {
            if (meal.mealId == mealId) {
                return meal;
            }
        }
        return null;
    }

    /**
     * One message in the shape used by both the list and the detail answers.
     */
    private static JsonObject toJson(Message message) {
        JsonObject row = new JsonObject();
        row.addProperty("messageId", message.messageId);
        row.addProperty("title", message.title);
        row.addProperty("content", message.content);
        row.addProperty("type", message.type);
        row.addProperty("relatedId", message.relatedId);
        row.addProperty("time", message.time);
        row.addProperty("unread", message.unread);
        return row;
    }

    /**
     * Each byte becomes two lower-case hex digits, so n bytes give 2n characters.
     */
    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder out = new StringBuilder();
        for (byte x : b) {
            out.append(String.format("%02x", x));
        }
        return out.toString();
    }

    /**
     * Trims before parsing; null, blank or non-numeric text gives 0, which callers read as none or
     * the first page.
     */
    private static int intOf(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same as intOf for ids; anything unparsable gives 0, an id no plan or message has.
     */
    private static long longOf(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
