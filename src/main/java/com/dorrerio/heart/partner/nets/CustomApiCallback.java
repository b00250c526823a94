package com.dorrerio.heart.partner.nets;

import com.google.gson.JsonParseException;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Observer of every request. The data goes to onResultNext; a failed request, and any exception
 * thrown while onResultNext handles the data (such as a ResultException), goes to onResultError as
 * an ApiException with a message fit to show.
 */
public abstract class CustomApiCallback<T> extends DisposableObserver<T> {
    /**
     * Codes of failures found on this side, outside the server's codes.
     */
    private static final int CODE_NETWORK = -1;
    private static final int CODE_HTTP = -2;
    private static final int CODE_PARSE = -3;
    private static final int CODE_UNKNOWN = -4;

    protected abstract void onResultNext(T data);

    protected abstract void onResultError(ApiException ex);

    @Override
    public void onNext(T data) {
        try {
            onResultNext(data);
        } catch (RuntimeException e) {
            // The request is over for this observer: the error is reported once, then nothing else.
            dispose();
            onResultError(toApiException(e));
        }
    }

    @Override
    public void onError(Throwable e) {
        onResultError(toApiException(e));
    }

    @Override
    public void onComplete() {
    }

    private static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException)
            return (ApiException) e;
        if (e instanceof ResultException)
            return new ApiException(e, ((ResultException) e).getCode(), e.getMessage());
        if (e instanceof HttpException)
            return new ApiException(e, CODE_HTTP, String.format("服务器异常（%s）", ((HttpException) e).code()));
        if (e instanceof SocketTimeoutException)
            return new ApiException(e, CODE_NETWORK, "网络连接超时，请稍后重试");
        if (e instanceof ConnectException || e instanceof UnknownHostException)
            return new ApiException(e, CODE_NETWORK, "网络连接失败，请检查网络");
        if (e instanceof JsonParseException)
            return new ApiException(e, CODE_PARSE, "数据解析错误");
        if (e instanceof IOException)
            return new ApiException(e, CODE_NETWORK, "网络异常，请稍后重试");
        return new ApiException(e, CODE_UNKNOWN, "未知错误");
    }
}
