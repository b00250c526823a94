/*
 * Adapts an RxJava Observer to a DraraLorListener. Each emitted item is cast to BaseNetResponse
 * and passed to onSuccess, and each error is passed to onError; both carry the requestId fixed at
 * construction. A null listener turns every event into a no-op, and subscription and completion
 * are ignored, so no Disposable is kept.
 */
package com.draralor.network;

import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.sdk.listener.DraraLorListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer 观察者
 */
public class ListenerObserver implements Observer {
    private final DraraLorListener listener;

    private final int requestId;

    public ListenerObserver(DraraLorListener listener, int requestId) {
        this.listener = listener;
        this.requestId = requestId;
    }

    public void handleSuccess(BaseNetResponse response) {
        if (listener != null)
            listener.onSuccess(requestId, response);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            // An OkHttpError supplies its own type and message; any other throwable, including
            // null, becomes NET_UNKNOW_ERROR with an empty message.
            if (e != null && e instanceof OkHttpError) {
                int type = ((OkHttpError) e).getType();
                listener.onError(requestId, type, ((OkHttpError) e).getMessage());
            } else {
                listener.onError(requestId, OkHttpError.NET_UNKNOW_ERROR, "");
            }
        }
    }

    @Override
    public void onNext(Object response) {
        handleSuccess((BaseNetResponse) response);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
