/*
 * Stand-in for the measuring SDK's account server, which can't be had: part of the in-memory server StandInServer,
 * under /rango/ with the paths of the SDK's string resources (src/main/res/values/sdk_strings.xml). It makes an RSA
 * key pair at start and hands out the public key Java-serialized, as DraraLorAccountManager reads it; the password
 * of a sign-in comes RSA-encrypted in hex and is decrypted with the private key. An account is a login name with a
 * password and a pid that stays the same for the life of the server; a sign-in answers the user (UserInfo's keys)
 * and its vtoken, in the data and in the header "vtoken" that NetworkRequester keeps.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public final class SdkEndpoints implements StandInServer.Part {
    /** The paths as sdk_strings.xml names them (get_public_key, three_login, three_register_and_login). */
    public static final String PUBLIC_KEY = "/three/publicKey";
    public static final String LOGIN = "/three/login";
    public static final String REGISTER_AND_LOGIN = "/three/registerAndLogin";
    /** Codes of refused requests (besides StandInServer.Refused.BAD_REQUEST). */
    public static final int NO_ACCOUNT = 2001;
    public static final int WRONG_PASSWORD = 2002;
    private static final long FIRST_PID = 100001;

    private final KeyPair keys;
    private StandInServer server;
    /** Accounts by login name: {password, pid}. */
    private final Map<String, String[]> accounts = new HashMap<>();
    private long nextPid = FIRST_PID;

    public SdkEndpoints() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.sdk(PUBLIC_KEY, call -> publicKey());
        server.sdk(LOGIN, call -> signIn(call, false));
        server.sdk(REGISTER_AND_LOGIN, call -> signIn(call, true));
    }

    /** The pid of this login name's account, or 0 when it has none. */
    public long pid(String loginName) {
        synchronized (server) {
            String[] account = accounts.get(loginName);
            return account == null ? 0 : Long.parseLong(account[1]);
        }
    }

    private StandInServer.Raw publicKey() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(keys.getPublic());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new StandInServer.Raw(out.toByteArray(), "application/octet-stream");
    }

    /** Signs in (making the account first when register is set) and answers the user with a new vtoken. */
    private JsonObject signIn(StandInServer.Call call, boolean register) {
        String loginName = call.need("loginName", "登录名为空");
        String password = decrypt(call.need("password", "密码为空"));
        String[] account = accounts.get(loginName);
        if (account == null && !register)
            throw new StandInServer.Refused(NO_ACCOUNT, "用户不存在");
        if (account == null) {
            account = new String[]{password, String.valueOf(nextPid++)};
            accounts.put(loginName, account);
        } else if (!account[0].equals(password)) {
            throw new StandInServer.Refused(WRONG_PASSWORD, "密码错误");
        }
        String vtoken = server.newToken();
        server.vtokens.put(vtoken, loginName);
        call.replyHeader("vtoken", vtoken);
        JsonObject user = new JsonObject();
        user.addProperty("loginname", loginName);
        user.addProperty("pid", Long.parseLong(account[1]));
        user.addProperty("vtoken", vtoken);
        return user;
    }

    /** The password the SDK sent: lower-case hex of RSA/ECB/PKCS1Padding over its UTF-8 bytes. */
    private String decrypt(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | NumberFormatException e) {
            throw new StandInServer.Refused(StandInServer.Refused.BAD_REQUEST, "密码无法解密");
        }
    }
}
