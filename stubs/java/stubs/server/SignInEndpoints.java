/*
 * Stand-in for the app backend's sign-in and profile endpoints (and the SMS gateway behind user/getVerifyCode),
 * which can't be had: part of the in-memory server StandInServer. Accounts are made by phone; a code is texted
 * into the server's keeping (StandInServer.smsCode) and used up by the request it was sent for; passwords,
 * WeChat links and the user's data are kept as the app sends them, and the answers are read from them.
 * Paths and fields: NetApi; JSON keys: UserEntity, UserProfileEntity, LoginResultEntity, AdvertisionEntity.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SignInEndpoints implements StandInServer.Part {
    /** Codes of refused requests (besides StandInServer.Refused.BAD_REQUEST). */
    public static final int WRONG_CODE = 1002;
    public static final int ACCOUNT = 1003;
    public static final int WRONG_PASSWORD = 1004;

    /** The purposes of an SMS code: VerifyCodeType (sign-in, binding a phone) and LogRegisterOrForgetType. */
    private static final List<String> CODE_TYPES = Arrays.asList("PHONECODE", "BINDCODE", "REGISTER", "FORGET");
    /** Profile fields kept as sent: text, whole numbers, yes/no. */
    private static final List<String> TEXTS = Arrays.asList("sex", "nickName", "avatarUrl");
    private static final List<String> WHOLES = Arrays.asList("birthday", "smokeNumPerDay");
    private static final List<String> FLAGS = Arrays.asList("smoke", "smokeHistory", "snore", "hypertension", "isTread",
            "isStroke", "isAtrialFibrillation", "isHeartFailure", "isRetinalDiseases", "diabetes");

    private StandInServer server;
    /** Passwords by user id (set by register, resetPassword, changePassword). */
    private final Map<String, String> passwords = new HashMap<>();
    /** WeChat ids to user ids. */
    private final Map<String, String> wechat = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.appOpen("common/advertising", call -> server.ad());
        server.appOpen("user/getVerifyCode", this::getVerifyCode);
        server.appOpen("user/login", this::login);
        server.appOpen("account/register", this::register);
        server.appOpen("account/resetPassword", this::resetPassword);
        server.app("account/changePassword", this::changePassword);
        server.app("account/wechatOperate", this::wechatOperate);
        server.app("account/bindMobile", this::bindMobile);
        server.app("user/getProfile", StandInServer.Call::user);
        server.app("user/editProfile", call -> edit(call.user(), call));
        server.app("user/completeData", call -> {
            JsonObject user = edit(call.user(), call);
            user.addProperty("assessment", true);
            return user;
        });
    }

    /** The password kept for the account of this phone, or null (none set). */
    public String password(String phone) {
        synchronized (server) {
            return passwords.get(server.userIdOfPhone(phone));
        }
    }

    /** The id of the user this WeChat id is linked to, or null. */
    public String wechatUser(String wechatId) {
        synchronized (server) {
            return wechat.get(wechatId);
        }
    }

    private Object getVerifyCode(StandInServer.Call call) {
        String phone = phone(call, "phone");
        String type = call.need("type", "验证码类型错误");
        if (!CODE_TYPES.contains(type))
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "验证码类型错误");
        checkAccountFor(type, phone);
        server.sendSmsCode(phone, type);
        return null;
    }

    /** Signs in with phone and code, making the account on first sign-in; links the WeChat account sent. */
    private Object login(StandInServer.Call call) {
        String phone = phone(call, "phone");
        checkCode(phone, call.need("code", "请输入验证码"), "PHONECODE", "BINDCODE");
        String id = server.userIdOfPhone(phone);
        if (id == null)
            id = newUser(phone);
        JsonObject user = server.users.get(id);
        String wechatId = call.field("wechatId");
        if (wechatId != null) {
            wechat.put(wechatId, id);
            copy(call, "nickName", user, "nickName");
            copy(call, "avatarUrl", user, "avatarUrl");
        }
        return signIn(id);
    }

    private Object register(StandInServer.Call call) {
        String phone = phone(call, "mobile");
        String password = call.need("password", "请输入密码");
        checkAccountFor("REGISTER", phone);
        checkCode(phone, call.need("code", "请输入验证码"), "REGISTER");
        String id = server.userIdOfPhone(phone);
        if (id == null)
            id = newUser(phone);
        passwords.put(id, password);
        JsonObject user = server.users.get(id);
        copy(call, "nick", user, "nickName");
        copy(call, "avatar", user, "avatarUrl");
        if (call.field("thirdId") != null)
            wechat.put(call.field("thirdId"), id);
        return signIn(id);
    }

    private Object resetPassword(StandInServer.Call call) {
        String phone = phone(call, "mobile");
        String password = call.need("newPassword", "请输入新密码");
        checkAccountFor("FORGET", phone);
        checkCode(phone, call.need("code", "请输入验证码"), "FORGET");
        passwords.put(server.userIdOfPhone(phone), password);
        return null;
    }

    private Object changePassword(StandInServer.Call call) {
        String oldPassword = call.need("oldPassword", "请输入原密码");
        String newPassword = call.need("newPassword", "请输入新密码");
        if (!oldPassword.equals(passwords.get(call.userId)))
            throw new StandInServer.Refused(WRONG_PASSWORD, "原密码错误");
        passwords.put(call.userId, newPassword);
        return null;
    }

    /** Links (bind true) or unlinks the WeChat account thirdId and the signed-in user. */
    private Object wechatOperate(StandInServer.Call call) {
        String thirdId = call.need("thirdId", "缺少微信账号");
        if (Boolean.parseBoolean(call.field("bind")))
            wechat.put(thirdId, call.userId);
        else if (call.userId.equals(wechat.get(thirdId)))
            wechat.remove(thirdId);
        return null;
    }

    /** Moves the signed-in user onto another phone, proven by a code sent to it. */
    private Object bindMobile(StandInServer.Call call) {
        String phone = phone(call, "mobile");
        String owner = server.userIdOfPhone(phone);
        if (owner != null && !owner.equals(call.userId))
            throw new StandInServer.Refused(ACCOUNT, "该手机号已绑定其他账号");
        checkCode(phone, call.need("code", "请输入验证码"), "BINDCODE");
        call.user().addProperty("mobile", phone);
        call.user().addProperty("bindPhone", true);
        return null;
    }

    /**
     * Keeps the profile fields sent. Height and waistline come in cm and weight in kg; the user keeps (and the app
     * reads) tenths of a cm and grams.
     */
    private static JsonObject edit(JsonObject user, StandInServer.Call call) {
        for (String key : TEXTS)
            copy(call, key, user, key);
        for (String key : WHOLES) {
            Double value = call.number(key);
            if (value != null)
                user.addProperty(key, value.longValue());
        }
        for (String key : FLAGS) {
            if (call.field(key) != null)
                user.addProperty(key, Boolean.parseBoolean(call.field(key)));
        }
        if (call.field("FirstRelateHypertension50") != null)
            user.addProperty("FirstRelateHypertension", Boolean.parseBoolean(call.field("FirstRelateHypertension50")));
        scaled(call, "height", 10, user);
        scaled(call, "weight", 1000, user);
        scaled(call, "waistline", 10, user);
        return user;
    }

    private static void scaled(StandInServer.Call call, String key, int factor, JsonObject user) {
        Double value = call.number(key);
        if (value != null)
            user.addProperty(key, Math.round(value * factor));
    }

    private static void copy(StandInServer.Call call, String field, JsonObject user, String key) {
        if (call.field(field) != null)
            user.addProperty(key, call.field(field));
    }

    /** A new account of this phone: phone bound, no basic information yet, the usual blood-pressure targets. */
    private String newUser(String phone) {
        String id = String.valueOf(server.newId());
        JsonObject user = new JsonObject();
        user.addProperty("mobile", phone);
        user.addProperty("nickName", phone.substring(0, 3) + "****" + phone.substring(7));
        user.addProperty("avatarUrl", "");
        user.addProperty("registeredTime", System.currentTimeMillis());
        user.addProperty("bindPhone", true);
        user.addProperty("assessment", false);
        user.addProperty("calibration", false);
        user.addProperty("targetSystolicBlood", 140);
        user.addProperty("targetDiastolicBlood", 90);
        server.users.put(id, user);
        return id;
    }

    /** LoginResultEntity: the user and a new token of this user. */
    private JsonObject signIn(String id) {
        String token = server.newToken();
        server.tokens.put(token, id);
        JsonObject result = new JsonObject();
        result.add("user", server.users.get(id));
        result.addProperty("token", token);
        return result;
    }

    private static String phone(StandInServer.Call call, String field) {
        String phone = call.need(field, "请输入手机号");
        if (!phone.matches("1\\d{10}"))
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "手机号格式不正确");
        return phone;
    }

    /** Registering needs a phone without a password yet; resetting one needs an account. */
    private void checkAccountFor(String type, String phone) {
        String id = server.userIdOfPhone(phone);
        if (type.equals("REGISTER") && passwords.containsKey(id))
            throw new StandInServer.Refused(ACCOUNT, "该手机号已注册");
        if (type.equals("FORGET") && id == null)
            throw new StandInServer.Refused(ACCOUNT, "该手机号未注册");
    }

    private void checkCode(String phone, String code, String... types) {
        if (!server.useSmsCode(phone, code, types))
            throw new StandInServer.Refused(WRONG_CODE, "验证码错误或已过期");
    }
}
