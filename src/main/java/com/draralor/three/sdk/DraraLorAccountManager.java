/*
 * Keeps the logged-in account in one shared instance and runs login, register, register-and-login
 * and password change against a server. Each call first checks its arguments on the caller's
 * thread and reports a bad one to the listener with a numeric code and no network traffic. It then
 * downloads a per-account public key through downloadPublicKey, RSA-encrypts the trimmed password
 * with it, hex-encodes the bytes and sends a form through the shared HTTP client, observing the
 * reply on the Android main thread. Login and register-and-login store the parsed UserInfo in
 * mUserInfo, which getLoginUserInfo, modifyPassword and loginOut read or clear, so modifyPassword
 * works only after one of them succeeds.
 */
package com.draralor.three.sdk;

import android.text.TextUtils;

import com.draralor.network.ListenerObserver;
import com.draralor.network.UrlHelper;
import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.network.bean.Request;
import com.draralor.network.download.DownloadListener;
import com.draralor.network.download.DownloadTask;
import com.draralor.protocol.R;
import com.draralor.sdk.DraraLorBase;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.bean.UserInfo;
import com.draralor.utils.FileUtils;
import com.draralor.utils.JsonParseUtil;
import com.draralor.utils.RsaAsymmetryEncryptionAndDecryptionUtils;
import com.draralor.utils.security.Hex;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.math.BigInteger;
import java.security.KeyRep;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static com.draralor.three.sdk.ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_AUTO_REGITSTER_LOGIN;
import static com.draralor.three.sdk.ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_LOGIN;
import static com.draralor.three.sdk.ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_MODIFY_PASSWORD;
import static com.draralor.three.sdk.ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_REGITSTER;

public class DraraLorAccountManager {

    /**
     * Private so the only instance is the one created by the holder class below.
     */
    private DraraLorAccountManager() {

    }

    /**
     * Holder idiom: the JVM creates the instance once, the first time getInstance touches this
     * class, without explicit locking.
     */
    private static class Singleton {
        private static DraraLorAccountManager singleton = new DraraLorAccountManager();
    }

    public static DraraLorAccountManager getInstance() {

        return Singleton.singleton;
    }

    /**
     * Session shared by every method here. It is set by a successful login or register-and-login
     * and cleared by loginOut or by any failure in those two flows. It is not synchronized.
     */
    private UserInfo mUserInfo;

    public UserInfo getLoginUserInfo() {

        // A UserInfo whose pid is 0 counts as logged out, so callers get null rather than a
        // half-filled object.
        if (mUserInfo == null || 0L == mUserInfo.getPid()) {
            return null;
        }

        return mUserInfo;
    }

    /**
     * loginName and password must be non-null because both are trimmed before the length checks.
     * Validation errors are sent to listener directly, while the asynchronous callbacks below
     * check it for null first.
     */
    public void login(final String loginName, final String password, final DraraLorListener listener) {

        //如果用户名为空或者长度超过36位

        if (TextUtils.isEmpty(loginName.trim()) || loginName.trim().length() > 36) {

            // Code 3435 covers a name that is empty or over 36 characters after trimming. For
            // example, a 37-character name stops here before any key download.
            listener.onError(THREE_SDK_BUSINESS_TYPE_LOGIN, 3435, "\u8d26\u53f7\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc736\u4f4d");

            return;

        }

        // Same rule for the password with a 40-character limit and code 3436, so "   " (blank
        // after trim) is rejected.
        if (TextUtils.isEmpty(password.trim()) || password.trim().length() > 40) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_LOGIN, 3436, "\u5bc6\u7801\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc740\u4f4d");

            return;

        }

        //下载公钥并加密密码

        downloadPublicKey(loginName)

                .flatMap(new Function<PublicKey, ObservableSource<BaseNetResponse>>() {

                    // Runs once the key has been emitted and swaps the key stream for the login
                    // request. A key download failure skips this step and goes straight to the
                    // subscriber's onError.
                    @Override

                    public ObservableSource<BaseNetResponse> apply(PublicKey pk) throws OkHttpError {
                        Map<String, String> loginParam = new HashMap<>();

                        // appkey comes from the shared DraraLorBase instance, the same value sent
                        // as a header when the key is downloaded.
                        loginParam.put("appkey", DraraLorBase.getInstance().appkey);

                        loginParam.put("loginName", loginName.trim());

                        try {

                            // The trimmed password is encrypted, so leading and trailing spaces
                            // are never sent. The cipher bytes are turned into a hex string to fit
                            // a form field.
                            loginParam.put("password", Hex.bytesToHexString(RsaAsymmetryEncryptionAndDecryptionUtils.encrypt(password.trim(), pk)));

                        } catch (Exception e) {

                            // Any encryption failure reuses code 3441, the same one used for a
                            // failed key download, so the listener sees both cases alike.
                            throw new OkHttpError(3441, "\u83b7\u53d6\u516c\u94a5\u5931\u8d25");

                        }

                        loginParam.put("pdType", "1");

                        //请求登录
                        return DraraLorBase
                                .getInstance()
                                .mRxAsyncHttpClient
                                .request(new Request.RequestBuilder().setRequestType(2).setUrlId(R.string.three_login)
                                        .setIsTimeout(true).setParam(loginParam))
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Observer<BaseNetResponse>() {

                    // The Disposable is not kept, so a login in progress cannot be cancelled from
                    // this class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseNetResponse response) {

                        // A null response or null data leaves mUserInfo unchanged and calls
                        // neither listener method.
                        if (null != response && null != response.getData()) {

                            //保存用户登录信息

                            mUserInfo = JsonParseUtil.fromJson(response.getData().toString(), UserInfo.class);

                            // A parse that yields null, a pid of 0 or an empty vtoken counts as no
                            // login. Calling onError directly clears mUserInfo, so the partly
                            // parsed object is not kept as the session.
                            if (null == mUserInfo || 0L == mUserInfo.getPid() || TextUtils.isEmpty(mUserInfo.getVtoken())) {

                                onError(new OkHttpError(OkHttpError.NET_DATA_PARSER_ERROR, "\u6ca1\u6709\u89e3\u6790\u5230\u767b\u5f55\u4fe1\u606f"));

                            } else {

                                // The name is stored as the caller passed it, untrimmed.
                                // modifyPassword later uses this stored name to download the key.
                                mUserInfo.setLoginname(loginName);

                                if (null != listener) {
                                    listener.onSuccess(THREE_SDK_BUSINESS_TYPE_LOGIN, response);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Any failure, including a key download error, also drops an earlier
                        // session, so a failed re-login leaves the user logged out.
                        mUserInfo = null;

                        if (null != listener) {

                            // An OkHttpError passes on its own code and message, for example 3441
                            // from the key step or a download error type. Any other throwable
                            // becomes NET_UNKNOW_ERROR with an empty message.
                            if (null != e && e instanceof OkHttpError) {

                                OkHttpError httpError = (OkHttpError) e;

                                listener.onError(THREE_SDK_BUSINESS_TYPE_LOGIN, httpError.getType(), httpError.getMessage());

                            } else {

                                listener.onError(THREE_SDK_BUSINESS_TYPE_LOGIN, OkHttpError.NET_UNKNOW_ERROR, "");

                            }

                        }

                    }

                    @Override

                    public void onComplete() {

                    }

                });

    }

    /**
     * Both passwords must be non-null and at most 40 characters after trimming. Checks run in the
     * order old, new, then session, so a logged-out call with a blank new password gets 3436, not
     * 3424.
     */
    public void modifyPassword(final String oldPassword, final String newPassword, final DraraLorListener listener) {

        if (TextUtils.isEmpty(oldPassword.trim()) || oldPassword.trim().length() > 40) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_MODIFY_PASSWORD, 3436, "\u65e7\u5bc6\u7801\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc740\u4f4d");

            return;

        }

        if (TextUtils.isEmpty(newPassword.trim()) || newPassword.trim().length() > 40) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_MODIFY_PASSWORD, 3436, "\u65b0\u5bc6\u7801\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc740\u4f4d");

            return;

        }

        // Needs a stored session with a login name and a nonzero pid; otherwise it fails with 3424
        // before any network call.
        if (null == mUserInfo || TextUtils.isEmpty(mUserInfo.getLoginname()) || 0L == mUserInfo.getPid()) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_MODIFY_PASSWORD, 3424, "\u8bf7\u5148\u767b\u5f55\u540e\u518d\u8c03\u7528");

            return;

        }

        //下载公钥并加密密码

        downloadPublicKey(mUserInfo.getLoginname())

                .flatMap(new Function<PublicKey, ObservableSource<BaseNetResponse>>() {

                    @Override

                    public ObservableSource<BaseNetResponse> apply(PublicKey pk) throws OkHttpError {
                        // Unlike login, this form carries no appkey or login name; the stored name
                        // is used only to fetch the key.
                        Map<String, String> mparam = new HashMap<>();

                        try {

                            // Both passwords are encrypted with the same key. If either encryption
                            // throws, no request is sent and the listener gets 3441.
                            mparam.put("oldPassword", Hex.bytesToHexString(RsaAsymmetryEncryptionAndDecryptionUtils.encrypt(oldPassword.trim(), pk)));

                            mparam.put("newPassword", Hex.bytesToHexString(RsaAsymmetryEncryptionAndDecryptionUtils.encrypt(newPassword.trim(), pk)));

                        } catch (Exception e) {

                            throw new OkHttpError(3441, "\u83b7\u53d6\u516c\u94a5\u5931\u8d25");

                        }

                        mparam.put("pdType", "1");

                        return DraraLorBase
                                .getInstance()
                                .mRxAsyncHttpClient
                                .request(new Request.RequestBuilder().setRequestType(2).setUrlId(R.string.three_modify_password)
                                        .setIsTimeout(true).setParam(mparam))
                                .observeOn(AndroidSchedulers.mainThread());

                    }

                })

                .subscribe(new ListenerObserver(listener, THREE_SDK_BUSINESS_TYPE_MODIFY_PASSWORD));

    }

    /**
     * Only forgets the local session; no request is sent, so getLoginUserInfo returns null
     * afterwards.
     */
    public void loginOut() {

        mUserInfo = null;

    }

    /**
     * Every String argument must be non-null because each is trimmed. Unlike login, this does not
     * touch mUserInfo; the result reaches listener through ListenerObserver.
     */
    public void register(final String loginname, final String password, final String surname, final String firstname, final int sex, final int height,
                         final float weight, final long birthdate,final DraraLorListener listener) {

        //如果用户名为空或者长度超过36位

        if (TextUtils.isEmpty(loginname.trim()) || loginname.trim().length() > 36) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_REGITSTER, 3435, "\u8d26\u53f7\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc736\u4f4d");

            return;

        }

        //如果密码为空或者长度超过40位

        if (TextUtils.isEmpty(password.trim()) || password.trim().length() > 40) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_REGITSTER, 3436, "\u5bc6\u7801\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc740\u4f4d");

            return;

        }

        //如果姓不为空且长度超过40位

        if (!TextUtils.isEmpty(surname.trim()) && surname.trim().length() > 40) {

            // Surname and first name are optional: a blank value passes, and only an over-long one
            // fails. For example, a 41-character surname gives 3458 and an 81-character first name
            // gives 3459.
            listener.onError(THREE_SDK_BUSINESS_TYPE_REGITSTER, 3458, "\u59d3\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc740\u4f4d");

            return;

        }

        //如果名不为空且长度超过80位

        if (!TextUtils.isEmpty(firstname.trim()) && firstname.trim().length() > 80) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_REGITSTER, 3459, "\u540d\u5b57\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc780\u4f4d");

            return;

        }

        // Height is accepted from 0 to 999 inclusive, so 1000 or -1 gives 3439.
        if (height < 0 || height > 999) {
            listener.onError(THREE_SDK_BUSINESS_TYPE_REGITSTER, 3439, "\u8eab\u9ad8\u4e0d\u5408\u6cd5\uff08\u5c0f\u4e8e0\u6216\u8005\u5927\u4e8e999\uff09");

            return;
        }

        // Weight is accepted from 0 up to the float 999.99f, so 1000 gives 3438.
        if (weight < 0 || weight > 999.99f) {
            listener.onError(THREE_SDK_BUSINESS_TYPE_REGITSTER, 3438, "\u4f53\u91cd\u4e0d\u5408\u6cd5\uff08\u5c0f\u4e8e0\u6216\u8005\u5927\u4e8e999.99\uff09");

            return;
        }

        // Only 107, 108 and 109 are accepted; any other value gives 3440.
        if (sex != 107 && sex != 108 && sex != 109) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_REGITSTER, 3440, "\u6027\u522b\u4e0d\u5408\u6cd5\uff08\u4e0d\u662f107,108,109\uff09");

            return;

        }

        //下载公钥并加密密码

        downloadPublicKey(loginname)

                .flatMap(new Function<PublicKey, ObservableSource<BaseNetResponse>>() {

                    @Override

                    public ObservableSource<BaseNetResponse> apply(PublicKey pk) throws OkHttpError {

                        Map<String, String> mparam = new HashMap<>();

                        mparam.put("appkey", DraraLorBase.getInstance().appkey);

                        // The field name here is lowercase loginname, unlike loginName in the
                        // login form.
                        mparam.put("loginname", loginname.trim());

                        try {

                            mparam.put("password", Hex.bytesToHexString(RsaAsymmetryEncryptionAndDecryptionUtils.encrypt(password.trim(), pk)));

                        } catch (Exception e) {

                            throw new OkHttpError(3441, "\u83b7\u53d6\u516c\u94a5\u5931\u8d25");

                        }

                        // Surname and first name are sent as given, untrimmed, even though their
                        // length checks used the trimmed value.
                        mparam.put("surname", surname);

                        mparam.put("firstname", firstname);

                        mparam.put("sex", sex + "");

                        mparam.put("height", height + "");

                        // Locale.US forces a dot and two decimals whatever the device locale. For
                        // example, 65.5f is sent as "65.50".
                        mparam.put("weight", String.format(Locale.US, "%.2f", weight));

                        // birthdate is sent as the decimal text of the long, with no unit
                        // conversion.
                        mparam.put("birthdate", birthdate + "");

                        mparam.put("pdType", "1");

                        return DraraLorBase
                                .getInstance()
                                .mRxAsyncHttpClient
                                .request(new Request.RequestBuilder().setRequestType(2).setUrlId(R.string.three_register)
                                        .setIsTimeout(true).setParam(mparam))
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })

                .subscribe(new ListenerObserver(listener, THREE_SDK_BUSINESS_TYPE_REGITSTER));

    }

    /**
     * Same checks, key step and form as login but a different endpoint. Success and failure update
     * mUserInfo and report to the listener the same way, under the auto register-and-login type.
     */
    public void registerAndlogin(final String loginName, final String password, final DraraLorListener listener) {

        //如果用户名为空或者长度超过36位

        if (TextUtils.isEmpty(loginName.trim()) || loginName.trim().length() > 36) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_AUTO_REGITSTER_LOGIN, 3435, "\u8d26\u53f7\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc736\u4f4d");

            return;

        }

        if (TextUtils.isEmpty(password.trim()) || password.trim().length() > 40) {

            listener.onError(THREE_SDK_BUSINESS_TYPE_AUTO_REGITSTER_LOGIN, 3436, "\u5bc6\u7801\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc740\u4f4d");

            return;

        }


        //下载公钥并加密密码

        downloadPublicKey(loginName)

                .flatMap(new Function<PublicKey, ObservableSource<BaseNetResponse>>() {

                    @Override

                    public ObservableSource<BaseNetResponse> apply(PublicKey pk) throws OkHttpError {
                        Map<String, String> loginParam = new HashMap<>();

                        loginParam.put("appkey", DraraLorBase.getInstance().appkey);

                        loginParam.put("loginName", loginName.trim());

                        try {

                            loginParam.put("password", Hex.bytesToHexString(RsaAsymmetryEncryptionAndDecryptionUtils.encrypt(password.trim(), pk)));

                        } catch (Exception e) {

                            throw new OkHttpError(3441, "\u83b7\u53d6\u516c\u94a5\u5931\u8d25");

                        }

                        loginParam.put("pdType", "1");

                        //请求注册并登录
                        return DraraLorBase
                                .getInstance()
                                .mRxAsyncHttpClient
                                .request(new Request.RequestBuilder().setRequestType(2).setUrlId(R.string.three_register_and_login)
                                        .setIsTimeout(true).setParam(loginParam))
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Observer<BaseNetResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseNetResponse response) {

                        if (null != response && null != response.getData()) {

                            //保存用户登录信息

                            mUserInfo = JsonParseUtil.fromJson(response.getData().toString(), UserInfo.class);

                            // Same acceptance rule as login: a null result, a pid of 0 or an empty
                            // vtoken is reported as a parse error and clears the session.
                            if (null == mUserInfo || 0L == mUserInfo.getPid() || TextUtils.isEmpty(mUserInfo.getVtoken())) {

                                onError(new OkHttpError(OkHttpError.NET_DATA_PARSER_ERROR, "\u6ca1\u6709\u89e3\u6790\u5230\u767b\u5f55\u4fe1\u606f"));

                            } else {

                                mUserInfo.setLoginname(loginName);

                                if (null != listener) {
                                    listener.onSuccess(THREE_SDK_BUSINESS_TYPE_AUTO_REGITSTER_LOGIN, response);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Clears the session on any failure, as login does.
                        mUserInfo = null;

                        if (null != listener) {

                            if (null != e && e instanceof OkHttpError) {

                                OkHttpError httpError = (OkHttpError) e;

                                listener.onError(THREE_SDK_BUSINESS_TYPE_AUTO_REGITSTER_LOGIN, httpError.getType(), httpError.getMessage());

                            } else {

                                listener.onError(THREE_SDK_BUSINESS_TYPE_AUTO_REGITSTER_LOGIN, OkHttpError.NET_UNKNOW_ERROR, "");

                            }

                        }

                    }

                    @Override

                    public void onComplete() {

                    }

                });

    }

    /**
     * Cold Observable: nothing is downloaded until something subscribes, and each subscription
     * starts a new download. It emits one PublicKey and then completes, or it emits one
     * OkHttpError.
     */
    private Observable<PublicKey> downloadPublicKey(final String loginname) {

        return Observable.create(new ObservableOnSubscribe<PublicKey>() {

            @Override

            public void subscribe(ObservableEmitter<PublicKey> emitter) {

                final String url = UrlHelper.resolveUrl(DraraLorBase.getInstance().appContext.getString(R.string.get_public_key), 0);

                // The login name goes into the file name as passed, so each account has its own
                // cached key file under the publicKey directory.
                final String filePath = FileUtils.getInternalCacheFile(DraraLorBase.getInstance().appContext) + "/publicKey/" + loginname + ".key";

                final String filePathDir = FileUtils.getInternalCacheFile(DraraLorBase.getInstance().appContext) + "/publicKey";

                File pkFile = new File(filePathDir);

                if (pkFile.exists()) {
                    pkFile.delete();
                    pkFile.mkdirs();
                }

                pkFile = new File(filePath);

                // Any old key file for this name is removed first, so the file read in
                // onDownloadSuccess comes from this download.
                if (pkFile.exists()) {

                    pkFile.delete();

                }

                String finalurl = UrlHelper.encodeUrl(url);

                Map<String, String> header = new HashMap<>();

                // The loginname header is added only when the name is not blank; the appkey header
                // is always added.
                if (!TextUtils.isEmpty(loginname.trim())) {

                    header.put("loginname", loginname.trim());

                }

                header.put("appkey", DraraLorBase.getInstance().appkey);

                // The task key is the encoded URL, which is the same for every account because the
                // login name travels only in a header.
                DownloadTask downloadTask = new DownloadTask.Builder().setKey(finalurl).setHeaders(header).setTempPath(FileUtils.getInternalDownLoadTmpFilePath(DraraLorBase.getInstance().appContext))
                        .setFilePath(filePath).setUrl(finalurl).setListener(new DownloadListener() {

                            @Override
                            public void onDownloadSuccess(DownloadTask task, File file) {

                                // A success callback with no file on disk is still reported as
                                // 3441.
                                if (null == file || !file.exists()) {

                                    emitter.onError(new OkHttpError(3441, "\u83b7\u53d6\u516c\u94a5\u5931\u8d25"));

                                } else {

                                    // The file holds a Java-serialized PublicKey.
                                    // Try-with-resources closes both streams on success and on
                                    // error.
                                    try (FileInputStream fileInput = new FileInputStream(file);
                                         ObjectInputStream fInput = new ObjectInputStream(fileInput) {
                                             // Only a public key is read: a key class itself, or a KeyRep, and the types their fields hold
                                             @Override
                                             protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                                 Class<?> type = super.resolveClass(desc);
                                                 // Checked for each class descriptor before its
                                                 // object is built. Any class outside this set raises
                                                 // InvalidClassException, which the catch below
                                                 // reports as 3441.
                                                 if (PublicKey.class.isAssignableFrom(type) || type == KeyRep.class || type == KeyRep.Type.class || type == Enum.class
                                                         || type == BigInteger.class || type == Number.class || type == byte[].class) {
                                                     return type;
                                                 }
                                                 throw new InvalidClassException(desc.getName(), "not a public key");
                                             }
                                         }) {

                                        // The cast fails if the stream resolves to a non-public
                                        // key. That ClassCastException is also caught and reported
                                        // as 3441.
                                        PublicKey publicKey = (PublicKey) fInput.readObject();

                                        emitter.onNext(publicKey);
                                        emitter.onComplete();

                                    } catch (Exception e) {

                                        emitter.onError(new OkHttpError(3441, "\u83b7\u53d6\u516c\u94a5\u5931\u8d25"));

                                    }

                                }

                            }

                            @Override
                            public void onDownloading(DownloadTask task, long current, long total, int progress) {

                            }

                            @Override
                            public void onPause(DownloadTask task, long current, long total, int progress) {

                            }

                            // A cancelled download ends the stream with 3441, so the waiting
                            // request never runs.
                            @Override
                            public void onCancel(DownloadTask task) {
                                emitter.onError(new OkHttpError(3441, "\u83b7\u53d6\u516c\u94a5\u5931\u8d25"));

                            }

                            @Override
                            public void onError(DownloadTask task, int type) {

                                // A download error keeps the download manager's type as the error
                                // code, paired with the fixed message.
                                emitter.onError(new OkHttpError(type, "\u7f51\u7edc\u5f02\u5e38"));

                            }

                        }).build2();

                // The emitter is driven only from the listener callbacks above, never from this
                // method.
                DraraLorBase.getInstance().downloadManager.startTask(downloadTask);

            }

        });

    }

}
