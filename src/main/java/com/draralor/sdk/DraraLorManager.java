/*
 * Acts as the SDK's entry point. init picks a protocol helper for the configured type, initializes
 * it and starts WorkService; after that, sendCmd forwards commands to the service as intents
 * carrying the command, the protocol type and an optional timeout. Listener registration is
 * delegated to CmdListenerManager. The isInit flag gates sending, and stop tears down the service,
 * helper, listeners and Bluetooth controller.
 */
package com.draralor.sdk;

import android.content.Context;
import android.content.Intent;

import com.draralor.bean.BaseCmd;
import com.draralor.bean.IBaseProtocolHelper;
import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.config.Config;
import com.draralor.sdk.listener.CmdListener;
import com.draralor.sdk.listener.UpdateListener;
import com.draralor.utils.LOG;

/**
 * 主管理类
 */
public class DraraLorManager {
    private Context context;
    private Config config;

    private IBaseProtocolHelper protocolHelper;
    private IBaseProtocolHelper updateChecker;

    private boolean isInit = false;
    private DraraLorManager() {
    }


    public static DraraLorManager getInstance() {
        return Singleton.singleton;
    }

    /**
     * 注册命令监听器
     * @param cmdListener
     */
    public void addListener(CmdListener cmdListener) {
        CmdListenerManager.getInstance().addListener(cmdListener);
    }

    public BluetoothController getBluetoothConnectManager(){
        return BluetoothController.getInstance();
    }

    /**
     * 获取Config
     *
     * @return config
     */
    public Config getConfig() {
        return config;
    }

    /**
     * 初始化方法
     *
     * @param context 上下文
     * @param config  配置
     * @return 是否成功
     */
    public boolean init(Context context, Config config) {
        try {
            // The flag is cleared before anything else, so a re-init that fails or throws leaves
            // sendCmd rejecting commands.
            isInit = false;
            this.context = context.getApplicationContext();
            // Logging is configured before the checks below, falling back to LogConfig(false, 6)
            // when the config carries none.
            LOG.config(config.getLogConfig() != null ? config.getLogConfig() : new LOG.LogConfig(false, 6));
            this.config = config;
            // A failing initConfig on the inner config aborts before a helper is chosen, though
            // the new config has already been stored.
            if (!config.getConfig().initConfig()) {
                return false;
            }
            protocolHelper = ProtocolHelperFactory.getProtocolHelper(config.getType());
            if (protocolHelper != null) {
                // The helper and the service start get the caller's context, while the field keeps
                // the application context.
                protocolHelper.init(context, config);
                Intent intent = new Intent(context, WorkService.class);
                intent.putExtra("protocolType", config.getType());
                context.startService(intent);
                isInit = true;
                return true;
            } else {
                return false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void initBase(Context context, String appKey) {
        DraraLorBase.getInstance().initBase(context, appKey);
    }

    public void isNeedUpdate(String current, String productId, Context context, UpdateListener updateListener) {
    }

    public void removeAllListener() {
        CmdListenerManager.getInstance().removeAllListener();
    }

    public void removeListener(CmdListener cmdListener) {
        CmdListenerManager.getInstance().removeListener(cmdListener);
    }

    public void sendCmd(BaseCmd cmd) throws NoInitException {
        if (isInit) {
            Intent intent = new Intent(context, WorkService.class);
            intent.putExtra("isSend", true);
            // The command goes to WorkService as an intent extra under "data" with "isSend" true;
            // the protocol type is added only while a config is set.
            intent.putExtra("data", cmd);
            if (config != null) {
                intent.putExtra("protocolType", config.getType());
            }
            context.startService(intent);
        } else {
            throw new NoInitException();
        }
    }

    public void sendCmd(BaseCmd cmd, long timeoutSecond) throws NoInitException {
        if (isInit) {
            Intent intent = new Intent(context, WorkService.class);
            intent.putExtra("isSend", true);
            intent.putExtra("data", cmd);
            // The timeout rides as a long extra named timeOutSecond, next to the same extras the
            // one-argument form sends.
            intent.putExtra("timeOutSecond", timeoutSecond);
            if (config != null) {
                intent.putExtra("protocolType", config.getType());
            }
            context.startService(intent);
        } else {
            throw new NoInitException();
        }
    }

    public void setConfig(Config config) {
        // Replaces the config without re-running init, so the helper and service keep their old
        // setup while later sendCmd calls carry the new type.
        this.config = config;
    }

    public void stop() {
        // Nothing happens before init has stored a context; listener removal is only queued, so it
        // finishes asynchronously.
        if (context != null) {
            context.stopService(new Intent(context, WorkService.class));
            isInit = false;
            if (protocolHelper != null){
                protocolHelper.stop(context);
            }
            removeAllListener();
            BluetoothController.getInstance().release();
        }
    }

    public void updateHardwareSoftVersion(Context context, UpdateListener updateListener) {
    }

    private static class Singleton {
        private static DraraLorManager singleton = new DraraLorManager();
    }
}
