/*
 * Uploads sources, each a File or a byte array, under one token. upload fetches the token through
 * NetApi.getUploadToken, then flatMap starts putNext, whose completion handler puts the next
 * source, so puts run one at a time. The growing urls list is both the result and the index of the
 * next source, and keys is a parallel list with one key per source. Outcomes reach the listener
 * through CustomApiCallback.
 */
package com.dorrerio.heart.partner.nets;

import android.text.TextUtils;

import com.dorrerio.heart.partner.entities.UploadParamsEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads to the Qiniu file storage with the upload token of common/qiniuToken, one file after the
 * other, and reports the files' addresses (the token's domain plus the file's key) in the order
 * given, on the main thread while the activity lives.
 */
public class NetUpload {
    /**
     * Code for a missing or unreadable file, kept apart from CustomApiCallback's codes -1 to -4.
     */
    private static final int CODE_UPLOAD = -10;
    private final NetApi mApi;
    private final UploadManager mUploadManager;

    public NetUpload(NetApi api, UploadManager uploadManager) {
        mApi = api;
        mUploadManager = uploadManager;
    }

    public interface OnUploadCompletedListener {
        void uploadSuccess(List<String> fileNames);

        void uploadFailed(ApiException e);
    }

    /**
     * Uploads the bytes under the given key.
     */
    public void uploadFile(BaseActivity activity, byte[] data, String fileKey, OnUploadCompletedListener listener) {
        // The key is used as given, so the address becomes the token's domain, a slash and
        // fileKey.
        upload(activity, Collections.<Object>singletonList(data), Collections.singletonList(fileKey), listener);
    }

    public void uploadFile(BaseActivity activity, File file, OnUploadCompletedListener listener, boolean autoCheck) {
        uploadFiles(activity, Collections.singletonList(file), listener, autoCheck);
    }

    /**
     * With autoCheck, a file that is missing or unreadable fails the whole upload before anything
     * is sent.
     */
    public void uploadFiles(BaseActivity activity, List<File> files, OnUploadCompletedListener listener, boolean autoCheck) {
        List<String> keys = new ArrayList<>();
        for (File file : files) {
            if (autoCheck && (file == null || !file.isFile() || !file.canRead())) {
                // This goes straight to the listener on the caller's thread, without fetching a
                // token; files checked earlier got only keys.
                listener.uploadFailed(new ApiException(CODE_UPLOAD, "图片不存在，请重新选择"));
                return;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // For example, photo.jpg gives images/ plus the 32 hex digits of a random UUID plus
            // .jpg; a.b.png keeps only .png, and a name without a dot gets no extension.
            keys.add("images/" + UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : ""));
        }
        upload(activity, new ArrayList<Object>(files), keys, listener);
    }

    /**
     * The addresses joined by commas, as the backend takes a list of pictures in one field.
     */
    public String getUploadResultString(List<String> urls) {
        // Null and an empty list both give an empty text; two addresses a and b give a,b.
        return urls == null ? "" : TextUtils.join(",", urls);
    }

    private void upload(BaseActivity activity, final List<Object> sources, final List<String> keys, final OnUploadCompletedListener listener) {
        // observeOn comes before flatMap, so the first put starts on the main thread;
        // bindLifeCycle disposes the chain when the activity ends.
        mApi.getUploadToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<UploadParamsEntity, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(final UploadParamsEntity params) {
                        return Observable.create(new ObservableOnSubscribe<List<String>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<String>> emitter) {
                                putNext(params, sources, keys, new ArrayList<String>(), emitter);
                            }
                        });
                    }
                })
                .compose(activity.<List<String>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<String>>() {
                    @Override
                    protected void onResultNext(List<String> data) {
                        listener.uploadSuccess(data);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        listener.uploadFailed(ex);
                    }
                });
    }

    /**
     * Puts source number urls.size(); its completion puts the next one, the last one emits all
     * addresses.
     */
    private void putNext(final UploadParamsEntity params, final List<Object> sources, final List<String> keys,
                         final List<String> urls, final ObservableEmitter<List<String>> emitter) {
        // Disposal only stops the next put: one already handed to the UploadManager finishes, and
        // its handler stops here.
        if (emitter.isDisposed())
            return;
        // All sources are done; with no sources this emits an empty list as soon as the token
        // arrives, without any put.
        if (urls.size() == sources.size()) {
            emitter.onNext(urls);
            emitter.onComplete();
            return;
        }
        // urls grows by one per finished put, so after two successes the source and key at index 2
        // go next.
        Object source = sources.get(urls.size());
        String key = keys.get(urls.size());
        UpCompletionHandler handler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The address uses the key the completion reports, and the next put is chained
                    // from inside this handler.
                    urls.add(params.getDomain() + "/" + key);
                    putNext(params, sources, keys, urls, emitter);
                } else {
                    // tryOnError does nothing once the emitter is disposed; the HTTP status
                    // becomes the ApiException code, and any SDK error text is added to the
                    // message.
                    emitter.tryOnError(new ApiException(info.statusCode,
                            TextUtils.isEmpty(info.error) ? "上传失败" : "上传失败：" + info.error));
                }
            }
        };
        if (source instanceof File)
            mUploadManager.put((File) source, key, params.getToken(), handler, null);
        else
            mUploadManager.put((byte[]) source, key, params.getToken(), handler, null);
    }
}
