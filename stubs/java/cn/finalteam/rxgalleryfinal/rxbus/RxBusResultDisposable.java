/*
 * Stand-in for RxGalleryFinal's result subscriber (cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable):
 * an RxJava observer that hands each picked-picture event to onEvent.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    private static final String TAG = "RxGalleryFinal";

    @Override
    public void onNext(T event) {
        try {
            onEvent(event);
        } catch (Exception e) {
            Log.e(TAG, "picture result handler failed", e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "picture result failed", e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onEvent(T event) throws Exception;
}
