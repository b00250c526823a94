/*
 * Wraps a NetworkRequester call in an RxJava Observable. Each subscription installs a
 * ResponseCallback on the builder, builds a Request from it and sends it, so every subscriber
 * starts its own HTTP call. A result code of 0 emits the BaseNetResponse and completes; any other
 * code signals the OkHttpError through onError.
 */
package com.draralor.network;

import com.draralor.network.callback.ResponseCallback;
import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.network.bean.Request;
import com.draralor.utils.LOG;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Rx请求辅助类
 */
public class RxRequestHelper {
    static final String TAG = RxRequestHelper.class.getSimpleName();

    public static int retryCount = 3;

    private NetworkRequester requester;

    public RxRequestHelper(NetworkRequester networkRequester) {
        this.requester = networkRequester;
    }

    public Observable<BaseNetResponse> request(Request.RequestBuilder builder) {
        return createObservable(builder);
    }

    public Observable<BaseNetResponse> createObservable(final Request.RequestBuilder builder) {
        return Observable.create(new ObservableOnSubscribe<BaseNetResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseNetResponse> emitter) {
                // Installed on the builder before the Request is created from it below.
                builder.setHttpResponseListener(new ResponseCallback() {
                    @Override
                    public void onResult(int code, Object object, int urlId, int connId) {
                        try {
                            if (code == 0) {
                                emitter.onNext((BaseNetResponse) object);
                                emitter.onComplete();
                            } else {
                                emitter.onError((OkHttpError) object);
                                // After each error the process-wide RxJava error handler is
                                // replaced by one that only logs, so later undeliverable errors
                                // anywhere in the app are logged instead of rethrown.
                                RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        LOG.e(TAG, throwable.toString());
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A failed cast, e.g. a non-zero code with something other than an
                            // OkHttpError, becomes NET_UNKNOW_ERROR with an empty message; the
                            // inner try guards against the emitter throwing again.
                            OkHttpError okHttpError = new OkHttpError(OkHttpError.NET_UNKNOW_ERROR, "", null);
                            try {
                                emitter.onError(okHttpError);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                    }
                });

                // If the subscriber has already disposed, no request is built or sent.
                if (!emitter.isDisposed()) {
                    Request request = new Request(builder);
                    requester.sendRequest(request);
                }
            }
        });
    }
}
