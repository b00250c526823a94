/*
 * Sets up the SDK's shared services. On the first call with a key it builds one OkHttp client,
 * wraps it in the request and download helpers, initializes the common database and installs a
 * global RxJava error handler. On every call it then configures DraraLorManager for the bracelet
 * protocol and asks for discoverability. It also caches one NamedDatabase per user ID. All state
 * lives in a single lazily created instance, and appContext must be set by initBase before the
 * database and HTTP-config helpers are used.
 */
package com.draralor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.draralor.bluetooth.bean.BluetoothConfig;
import com.draralor.bluetooth.iknetbluetoothlibrary.BluetoothLibraryManager;
import com.draralor.config.Config;
import com.draralor.database.CommonDatabase;
import com.draralor.database.NamedDatabase;
import com.draralor.network.NetworkRequester;
import com.draralor.network.RxRequestHelper;
import com.draralor.network.bean.OKHttpConfig;
import com.draralor.network.download.DownloadManager2;
import com.draralor.utils.Constant;
import com.draralor.utils.FileUtils;
import com.draralor.utils.LOG;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class DraraLorBase {
    public static final long DEFAULT_SECONDS = 10;

    /**
     * One database object per user ID, created on first request and reused after that; the map has
     * no synchronization.
     */
    HashMap<String, NamedDatabase> mUserWCDBManagers = new HashMap<String, NamedDatabase>();
    private DraraLorBase() {
    }
    public String appkey;

    public static DraraLorBase getInstance() {
        return Singleton.singleton;
    }

    public Context appContext;
    public DownloadManager2 downloadManager;

    public NetworkRequester mEngine;
    public RxRequestHelper mRxAsyncHttpClient;

    /**
     * A null userID is accepted as a HashMap key; the database is built with appContext, which
     * stays null until initBase has run.
     */
    public NamedDatabase getUserWCDBManager(String userID) {
        if (mUserWCDBManagers == null)
            mUserWCDBManagers = new HashMap<String, NamedDatabase>();
        NamedDatabase userDominManagerTemp = mUserWCDBManagers.get(userID);
        if (userDominManagerTemp == null) {
            userDominManagerTemp = new NamedDatabase(appContext, userID);
            mUserWCDBManagers.put(userID, userDominManagerTemp);
        }
        return userDominManagerTemp;
    }

    public void initBase(Context context, String appKey) {
        // The setup block runs only while no key is stored, so later calls skip it; passing an
        // empty key leaves appkey empty and lets the next call build everything again.
        if (TextUtils.isEmpty(this.appkey)) {
            this.appkey = appKey;
            // appContext is assigned first because initOkhttpConfig reads it to find the cache
            // directory.
            appContext = context.getApplicationContext();
            OKHttpConfig okHttpConfig = initOkhttpConfig();
            // The same client, with its timeouts and cache, is shared by the network requester and
            // the download manager.
            OkHttpClient client = provideClient(okHttpConfig);
            mEngine = new NetworkRequester(appContext, client);
            mRxAsyncHttpClient = new RxRequestHelper(mEngine);
            initDaoSeesion(appContext);
            downloadManager = new DownloadManager2(appContext, client);
            // IO errors and interruptions are ignored; NPE, IAE and ISE go to the thread's handler
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    if (e instanceof UndeliverableException) {
                        // getCause may be null, in which case none of the checks below match and
                        // the error is dropped, as are any types not listed.
                        e = e.getCause();
                    }
                    if ((e instanceof IOException)) {
                        return;
                    }
                    if (e instanceof InterruptedException) {
                        return;
                    }
                    if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                        Thread.currentThread().getUncaughtExceptionHandler()
                                .uncaughtException(Thread.currentThread(), e);
                        return;
                    }
                    if (e instanceof IllegalStateException) {
                        Thread.currentThread().getUncaughtExceptionHandler()
                                .uncaughtException(Thread.currentThread(), e);
                        return;
                    }

                }
            });
        }
        // Runs on every call, so each call initializes DraraLorManager again with type 10002 and
        // a 15 second connect timeout.
        Config.Builder builder = new Config.Builder();

        BluetoothConfig bCon = new BluetoothConfig();
        bCon.setKey("vita");
        bCon.setConnectTimeOut(15 * 1000L);

        builder.setConfig(bCon)
                .setLog(new LOG.LogConfig(false, 6))
                .setType(Constant.PROTOCOL_TYPE_BLUETOOTH_VITA);

        // The original context goes on to DraraLorManager, which stores its application context
        // but hands the original one to the protocol helper.
        DraraLorManager.getInstance().init(context, new Config(builder));
        BluetoothLibraryManager.getInstance().requestDiscoverable(appContext);
    }

    public void initDaoSeesion(Context appContext) {
        CommonDatabase.getInstance().init(appContext);
    }

    public OKHttpConfig initOkhttpConfig() {
        // The HTTP cache lives in an okcache folder under the app cache directory, capped at 1024
        // * 1024 * 100 = 104,857,600 bytes.
        File cacheFile = new File(FileUtils.getCacheFile(appContext), "okcache");
        //100M的缓存大小
        Cache cache = new
                Cache(cacheFile, 1024 * 1024 * 100);
        // Connect and read timeouts come out as 10 seconds and the write timeout as 20, since
        // DEFAULT_SECONDS is 10.
        return new OKHttpConfig.Builder()
                .setConnectTimeout(DEFAULT_SECONDS)
                .setReadTimeout(DEFAULT_SECONDS)
                .setWriteTimeout(DEFAULT_SECONDS * 2)
                .setCacheTime(1000)
                .setCache(cache)
                .build();
    }

    public OkHttpClient provideClient(OKHttpConfig okHttpConfig) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Non-positive timeouts fall back to DEFAULT_SECONDS, so 0 becomes 10 seconds while the 20
        // from initOkhttpConfig is kept.
        long connectTimeout = okHttpConfig.getConnectTimeout() > 0 ? okHttpConfig.getConnectTimeout() : DEFAULT_SECONDS;
        long readTimeout = okHttpConfig.getReadTimeout() > 0 ? okHttpConfig.getReadTimeout() : DEFAULT_SECONDS;
        long writeTimeout = okHttpConfig.getWriteTimeout() > 0 ? okHttpConfig.getWriteTimeout() : DEFAULT_SECONDS;
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        //设置全局的拦截器
        if (okHttpConfig.getmInterceptors() != null && okHttpConfig.getmInterceptors().size() > 0) {
            // Interceptors are added in list order, which is the order OkHttp applies them to each
            // call.
            for (Interceptor interceptor : okHttpConfig.getmInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        //设置缓存
        if (okHttpConfig.getCache() != null) {
            builder.cache(okHttpConfig.getCache());
        }
        return builder.build();
    }

    private static class Singleton {
        private static DraraLorBase singleton = new DraraLorBase();
    }
}
