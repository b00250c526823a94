/*
 * Runs a background HandlerThread whose looper drives a ServiceHandler. onCreate must build that
 * handler before onStartCommand uses it. The first start intent picks a protocol helper from its
 * "protocolType" extra and hands it the handler. Later intents with "isSend" set pass a command to
 * the helper and queue a delayed timeout message on the same handler. onDestroy disconnects
 * Bluetooth, drops every command listener and quits the looper.
 */
package com.draralor.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.draralor.bean.BaseCmd;
import com.draralor.bean.BaseErrorCode;
import com.draralor.bean.IBaseProtocolHelper;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.utils.Constant;
import com.draralor.utils.LOG;

public class WorkService extends Service {
    private final static String TAG = WorkService.class.getSimpleName();
    private ServiceHandler mHandler;
    private IBaseProtocolHelper protocolHelper;

    /**
     * The thread must be started before getLooper, which returns null for a thread that is not
     * alive.
     */
    private void init() {
        HandlerThread thread = new HandlerThread("sendThread");
        thread.start();
        Looper looper = thread.getLooper();
        mHandler = new ServiceHandler(looper);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new MsgBinder, whose getService hands the caller this service
        // instance.
        return new MsgBinder();
    }

    @Override
    public void onCreate() {
        LOG.i(TAG, "=======进入服务=======");
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.i(TAG, "=======退出服务=======");
        DraraLorBluetoothManager.getInstance().disConnect(null);
        CmdListenerManager.getInstance().removeAllListener();
        // Quitting the looper discards queued messages, including pending timeouts, without
        // handling them.
        mHandler.getLooper().quit();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The helper is chosen only once; a "protocolType" on later intents is ignored, and a
            // missing extra reads as -1.
            if(protocolHelper == null) {
                int protocolType = intent.getIntExtra("protocolType", -1);
                protocolHelper = ProtocolHelperFactory.getProtocolHelper(protocolType);
                // If the factory finds no helper, code 105 is posted to the handler and connection
                // and listeners are dropped. protocolHelper stays null, so the next intent tries
                // again.
                if(protocolHelper == null) {
                    mHandler.sendEmptyMessage(105);
                    DraraLorBluetoothManager.getInstance().disConnect(null);
                    CmdListenerManager.getInstance().removeAllListener();
                    return START_NOT_STICKY;
                }
                mHandler.setmProtocolType(protocolType);
                protocolHelper.setHandler(mHandler);
                LOG.d(TAG, "protcool ready");
            }
            if(protocolHelper != null) {
                // An intent without "isSend" only sets up the helper.
                Boolean isSend = intent.getBooleanExtra("isSend", false);
                if (isSend) {
                    BaseCmd baseCmd = (BaseCmd) intent.getSerializableExtra("data");
                    // A missing command or a negative type posts ERROR_CMD_ILLEGAL as an error,
                    // and nothing is sent.
                    if (baseCmd == null || baseCmd.getType() < 0) {
                        Message msg = new Message();
                        msg.arg1 = BaseErrorCode.ERROR_CMD_ILLEGAL;
                        msg.what = Constant.HANDLER_ERROR;
                        mHandler.sendMessage(msg);
                    } else {
                        try {
                            // Blocks the thread calling onStartCommand for 20 ms before each send.
                            Thread.sleep(20);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //发送指令
                        protocolHelper.sendCmd(baseCmd);

                        //添加timeout
                        long timeout = intent.getLongExtra("timeOutSecond", 2000);
                        // sendMessageDelayed takes milliseconds, so the default 2000 fires after 2
                        // s.
                        Message msg = new Message();
                        // The message's what holds the command type and arg1 holds the timeout
                        // code, tying the delayed message to its command.
                        msg.what = baseCmd.getType();
                        msg.arg1 = BaseErrorCode.ERROR_TIME_OUT;
                        mHandler.sendMessageDelayed(msg, timeout);
                    }
                }
            }
        }
        return START_NOT_STICKY;
    }

    class MsgBinder extends Binder {

        public WorkService getService() {
            return WorkService.this;
        }
    }
}
