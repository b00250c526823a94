/*
 * Uploads local files to object storage on a background thread and hands the resulting addresses
 * back on the main thread. uploadFile wraps one file in a list for uploadFiles. uploadFiles can
 * check every file first and then calls upload. upload fetches parameters through
 * CustomOssAuthCredentialsProvider.loadParams, builds a client for their endpoint, stores each
 * file under a new key and collects one public address per file, in the same order as the files.
 * Storage errors become an ApiException with code CODE_UPLOAD.
 */
package com.dorrerio.heart.partner.nets;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dorrerio.heart.partner.entities.OssUploadParams;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads files to the object storage (Aliyun OSS) named by the backend's upload parameters
 * (bucket and endpoint) and reports the files' addresses, in the order of the files given, on the
 * main thread while the activity lives.
 */
public class AliUpload {
    /**
     * Every ApiException raised here carries this code, so a listener can pick out upload failures
     * by code.
     */
    private static final int CODE_UPLOAD = -10;
    /**
     * Passed to loadParams on every upload to fetch the storage parameters.
     */
    private final NetApi mApi;

    public AliUpload(NetApi api) {
        mApi = api;
    }

    public interface OnUploadCompletedListener {
        void uploadSuccess(List<String> fileNames);

        void uploadFailed(ApiException e);
    }

    public void uploadFile(BaseActivity activity, File file, OnUploadCompletedListener listener, boolean autoCheck) {
        uploadFiles(activity, Collections.singletonList(file), listener, autoCheck);
    }

    /**
     * With autoCheck, a file that is missing or unreadable fails the whole upload before anything
     * is sent.
     */
    public void uploadFiles(BaseActivity activity, final List<File> files, final OnUploadCompletedListener listener, final boolean autoCheck) {
        // Only the application context goes to the background work, so the upload does not hold
        // the activity itself.
        final Context context = activity.getApplicationContext();
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // Without autoCheck, a bad file is only found by putObject, and files earlier in
                // the list may already be stored by then.
                if (autoCheck) {
                    for (File file : files) {
                        // A null entry, a directory or an unreadable path each fails the check and
                        // stops the upload before any file is sent.
                        if (file == null || !file.isFile() || !file.canRead())
                            throw new ApiException(CODE_UPLOAD, "图片不存在，请重新选择");
                    }
                }
                // Runs on the io scheduler. subscribeOn moves the callable there wherever it
                // appears in the chain.
                return upload(context, files);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<List<String>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<String>>() {
                    @Override
                    protected void onResultNext(List<String> data) {
                        // The addresses arrive in the same order as the files given.
                        listener.uploadSuccess(data);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        listener.uploadFailed(ex);
                    }
                });
    }

    private List<String> upload(Context context, List<File> files) throws ApiException {
        try {
            // Loaded on every call and not cached in this class, so each upload uses the
            // parameters that are current at that moment.
            OssUploadParams params = CustomOssAuthCredentialsProvider.loadParams(mApi);
            // A new client for each upload, reading its credentials through a fresh
            // CustomOssAuthCredentialsProvider.
            OSSClient client = new OSSClient(context, params.getEndpoint(), new CustomOssAuthCredentialsProvider());
            List<String> urls = new ArrayList<>();
            for (File file : files) {
                String key = objectKey(file);
                // putObject is synchronous and throws on failure. One failed file ends the loop,
                // and the files stored before it stay in the bucket.
                client.putObject(new PutObjectRequest(params.getBucketName(), key, file.getAbsolutePath()));
                // The address is built locally from the bucket and key, without another call to
                // the server.
                urls.add(client.presignPublicObjectURL(params.getBucketName(), key));
            }
            return urls;
        } catch (ClientException e) {
            // ClientException covers failures on the device side, such as no network, so the user
            // is told to check the network.
            throw new ApiException(e, CODE_UPLOAD, "上传失败，请检查网络");
        } catch (ServiceException e) {
            // ServiceException means the server answered with an error. Its HTTP status goes into
            // the message, so a 403 shows 上传失败（403）.
            throw new ApiException(e, CODE_UPLOAD, String.format("上传失败（%s）", e.getStatusCode()));
        }
    }

    /**
     * A new name in the storage for each file, keeping its extension.
     */
    private static String objectKey(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Example: photo.final.jpg becomes images/ followed by 32 hex characters and .jpg, because
        // lastIndexOf finds the last dot. A name with no dot gets no extension, and .hidden (dot
        // at 0) keeps the whole name as its extension.
        return "images/" + UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
    }
}
