package com.dorrerio.heart.partner.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.nets.NetService;
import com.draralor.sdk.DraraLorManager;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The manifest's Application. It keeps the process-wide instance behind the static getters and
 * starts what the screens expect to be running before the first one opens: the logger,
 * FileDownloader, the measuring SDK's base (its network stack and databases) and AppContent. It
 * also hands NetService's storage clients to StorageUrlSignUtils, which signs download addresses.
 */
public class App extends Application {
    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Adapters are static in Logger; clearing first keeps one adapter when a new App is made
        // in the same process.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        FileDownloader.setup(this);
        DraraLorManager.getInstance().initBase(this, getString(R.string.draralor_app_key));
        AppContent.getInstance().init(this);
        // NetService is made on the first signing, not here.
        StorageUrlSignUtils.getInstance().setOssClientTokenProvider(new StorageUrlSignUtils.OssClientTokenProvider() {
            @Override
            public OSSClient getOssClient(String endpoint) {
                return NetService.getInstance().getOssClient(endpoint);
            }
        });
    }
}
