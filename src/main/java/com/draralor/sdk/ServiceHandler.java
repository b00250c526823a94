/*
 * Handles messages on the given Looper and turns them into listener notifications. Received data,
 * errors and command acknowledgements each map to one notifyAllListener call, and a command's
 * pending timeout message is cleared when its reply arrives. A timeout message, whose what is a
 * command type, fires only if no reply removed it first. Protocol-specific timeout handling is
 * passed to the helper for mProtocolType.
 */
package com.draralor.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draralor.bean.BaseCmdAckResponse;
import com.draralor.bean.BaseErrorCode;
import com.draralor.bean.BaseResponse;
import com.draralor.bean.IBaseProtocolHelper;
import com.draralor.utils.Constant;

/**
 * Handler
 */
public class ServiceHandler extends Handler {

    /**
     * -1 is used for helper lookups until setmProtocolType is called.
     */
    int mProtocolType = -1;

    public ServiceHandler(Looper looper) {
        super(looper);
    }

    private boolean dontRemoveTimeOutCmd(int cmdType) {
        IBaseProtocolHelper protocolHelper = ProtocolHelperFactory.getProtocolHelper(mProtocolType);
        if (protocolHelper != null) {
            return protocolHelper.dontRemoveTimeOutCmd(cmdType, this);
        } else {
            return false;
        }

    }

    private void removeTimeOutCmdByProtocolType(int cmdType) {
        IBaseProtocolHelper protocolHelper = ProtocolHelperFactory.getProtocolHelper(mProtocolType);
        if (protocolHelper != null) {
            protocolHelper.removeTimeOutCmd(cmdType, this);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case Constant.HANDLER_RECIVER_DATA:
                    // For data messages, arg1 holds the command type and obj the response.
                    BaseResponse response = (BaseResponse) msg.obj;
                    // Unless the helper asks to keep them, queued messages whose what equals the
                    // command type are removed, cancelling that command's pending timeout.
                    if (!dontRemoveTimeOutCmd(msg.arg1)) {
                        removeMessages(msg.arg1);
                    }
                    removeTimeOutCmdByProtocolType(msg.arg1);
                    if (response == null) {
                        CmdListenerManager.getInstance().notifyAllListener(msg.arg1, null, BaseErrorCode.ERROR_DATA_EMPTY, "");
                    } else {
                        CmdListenerManager.getInstance().notifyAllListener(msg.arg1, response.getData(), response.getCode(), response.getMsg());
                    }
                    break;
                case Constant.HANDLER_ERROR:
                    // Error messages swap the roles: arg1 is the error code and arg2 the command
                    // type.
                    CmdListenerManager.getInstance().notifyAllListener(msg.arg2, null, msg.arg1, "");
                    break;
                case Constant.HANDLER_RECIVER_CMD_ACK:
                    BaseCmdAckResponse ackResponse = (BaseCmdAckResponse) msg.obj;
                    if (ackResponse != null) {
                        removeMessages(ackResponse.getType());
                        removeTimeOutCmdByProtocolType(ackResponse.getType());
                    }
                    if (ackResponse == null) {
                        // Without an ack object, the command type falls back to arg1.
                        CmdListenerManager.getInstance().notifyAllListener(msg.arg1, null, BaseErrorCode.ERROR_DATA_EMPTY, "");
                    } else {
                        // Result 0 is reported as success; any other result, say 3, goes to
                        // onError as code 3 with the ack's message.
                        CmdListenerManager.getInstance().notifyAllListener(ackResponse.getType(), ackResponse, (ackResponse.getResult() == 0 ? BaseErrorCode.SUCCESS : ackResponse.getResult()), ackResponse.getMsg());
                    }
                    break;
                default:
                    // timeout messages carry 102 in arg1 and the command type in what
                    if (BaseErrorCode.ERROR_TIME_OUT == msg.arg1) {
                        CmdListenerManager.getInstance().notifyAllListener(msg.what, null, BaseErrorCode.ERROR_TIME_OUT, "命令超时");
                    }
                    break;
            }
        } catch (Exception e) {
            // Exceptions, such as an obj of the wrong type, are printed and the message is
            // dropped.
            e.printStackTrace();
        }
    }

    public void setmProtocolType(int mProtocolType) {
        this.mProtocolType = mProtocolType;
    }
}
