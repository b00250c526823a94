/*
 * Exception that carries an integer error code and an optional payload for network failures. The
 * code is either given directly by the caller or, when an exception is wrapped, derived in
 * initType() from the class of that cause. getStringResIdByErrorType() then turns a code into a
 * localized message string. A message-only instance keeps code 0, the value of NET_SUCCESS.
 */
package com.draralor.network.bean;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.draralor.protocol.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class OkHttpError extends Exception {
    /*网络连接成功*/
    public final static int NET_SUCCESS = 0;
    /* 网络连接异常*/
    public final static int NET_CONNECT_ERROR = 1002;
    /*服务器返回404*/
    public final static int NET_NOT_FUND_404 = 1003;
    /*服务器返回500*/
    public final static int NET_SERVER_ERROR_500 = 1004;
    /*服务器返回代码不是200*/
    public final static int NET_SERVER_RESPONSE_NOT_200 = 1005;
    /*数据解析异常*/
    public final static int NET_DATA_PARSER_ERROR = 1006;
    /*未知异常*/
    public final static int NET_UNKNOW_ERROR = 1007;
    /*数据打包异常*/
    public final static int NET_DATA_GENERATE_ERROR = 1008;
    /*连接超时*/
    public final static int NET_TIME_OUT = 1009;
    /* url 非法 */
    public final static int NET_MALFORMED_URL = 1001;
    /* 自定义错误 */
    public final static int NET_DIY_ERROR = 1010;
    /* 验证检测数据错误 */
    public final static int VALIDATE_MEASURE_RESULT_ERROR = 1011;
    /* 继续上传*/
    public final static int UPLOAD_CONTINUE = 4;

    /**
     * Public and mutable, so callers can read or overwrite it directly as well as through
     * getType().
     */
    public int errorType;
    private Object data;

    public OkHttpError(int type, String s) {
        this(s);
        errorType = type;
        data = null;
    }

    public OkHttpError(int type, String s, Object obj) {
        this(s);
        errorType = type;
        data = obj;
    }

    /**
     * super(e) stores e as the cause before initType() inspects it; for example, a wrapped
     * SocketTimeoutException gives code 1009, NET_TIME_OUT.
     */
    public OkHttpError(Exception e) {
        super(e);
        initType();
    }


    public OkHttpError(String s) {
        super(s);
    }

    /**
     * Despite the name, this returns the resolved string, not the resource id. Codes not matched
     * below, and NET_DIY_ERROR, whose branch is empty, fall back to net_error_unknow;
     * NET_NOT_FUND_404 shares net_error_host_illegal with NET_MALFORMED_URL.
     */
    public static String getStringResIdByErrorType(Context context, int errorType) {
        int stringID = R.string.net_error_unknow;
        if (errorType == OkHttpError.NET_MALFORMED_URL) {
            stringID = R.string.net_error_host_illegal;
        } else if (errorType == OkHttpError.NET_TIME_OUT) {
            stringID = R.string.net_error_time_out;
        } else if (errorType == OkHttpError.NET_DATA_GENERATE_ERROR) {
            stringID = R.string.net_error_pack;
        } else if (errorType == OkHttpError.NET_DATA_PARSER_ERROR) {
            stringID = R.string.net_error_parser;
        } else if (errorType == OkHttpError.NET_SERVER_ERROR_500) {
            stringID = R.string.net_error_500;
        } else if (errorType == OkHttpError.NET_SERVER_RESPONSE_NOT_200) {
            stringID = R.string.net_error_not_200;
        } else if (errorType == OkHttpError.NET_NOT_FUND_404) {
            stringID = R.string.net_error_host_illegal;
        } else if (errorType == OkHttpError.NET_DIY_ERROR) {
        } else if (errorType == OkHttpError.NET_CONNECT_ERROR) {
            stringID = R.string.net_error;
        }
        return context.getResources().getString(stringID);

    }

    /**
     * UnknownHostException and SocketTimeoutException are IOException subclasses, so they must be
     * tested before the IOException branch, or they would collapse into NET_CONNECT_ERROR. A null
     * cause leaves the code at 0.
     */
    private void initType() {
        Throwable e = this.getCause();
        if (e == null) {
            return;
        }
        if (e instanceof UnknownHostException) {
            errorType = OkHttpError.NET_MALFORMED_URL;
        } else if (e instanceof SocketTimeoutException) {
            errorType = OkHttpError.NET_TIME_OUT;
        } else if (e instanceof JSONException) {
            errorType = OkHttpError.NET_DATA_PARSER_ERROR;
        } else if (e instanceof IOException) {
            errorType = OkHttpError.NET_CONNECT_ERROR;
        } else if (e instanceof OkHttpError) {
            errorType = OkHttpError.NET_DIY_ERROR;
        } else if (e instanceof Exception) {
            errorType = OkHttpError.NET_UNKNOW_ERROR;
        }
    }

    public int getType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "OkHttpError{" +
                "errorType=" + errorType +
                "message=" + this.getMessage() +
                ", data=" + data +
                '}';
    }
}
