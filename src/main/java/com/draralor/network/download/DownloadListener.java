/*
 * Callback contract a download task uses to report progress, pause, cancel, success with the saved
 * file, and failure with an error code; DownloadTask calls it on the main thread.
 */
package com.draralor.network.download;

import java.io.File;

public interface DownloadListener {

    void onCancel(DownloadTask updateTask);

    public void onDownloading(DownloadTask downloadTask, long mCurrentSize, long mTotalSize, int percentage);

    public void onPause(DownloadTask downloadTask, long mCurrentSize, long mTotalSize, int percentage);

    public void onDownloadSuccess(DownloadTask downloadTask, File file);

    public void onError(DownloadTask downloadTask, int errorCode);
}
