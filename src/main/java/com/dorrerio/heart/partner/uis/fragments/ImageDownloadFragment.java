/*
 * A photo-preview page with a save button that writes the shown image into the save directory from
 * ViewBitmapUtils. Clicks are throttled to one per 500 ms, then onSaveClick branches on the bean
 * URL. An "http" prefix starts a FileDownloader task behind a loading dialog; any other value is
 * treated as a local path and copied. Both paths end in noticeSystemGallery, which asks the media
 * scanner to index the file and toasts the directory. onDestroy pauses a still-running download
 * and hides the loading dialog.
 */
package com.dorrerio.heart.partner.uis.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.utils.FileUtils;
import com.dorrerio.heart.partner.utils.ViewBitmapUtils;
import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.previewlibrary.view.BasePhotoFragment;

import java.io.File;

public class ImageDownloadFragment extends BasePhotoFragment {
    protected View tvSave;
    /**
     * Time of the last accepted save click; it starts at 0, so the first click always passes.
     */
    private long lastClickTime;
    protected ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can pause a download that is still running.
     */
    private BaseDownloadTask baseDownloadTask;
    /**
     * Created on first use and reused after that.
     */
    private LoadingDialog loadingDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_download, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSave = view.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() == null) return;
                long currentTimeMillis = System.currentTimeMillis();
                // Clicks less than 500 ms apart are ignored: after a click at 1000, one at 1300 is
                // dropped and one at 1600 passes.
                if (currentTimeMillis - lastClickTime > 500){
                    lastClickTime = currentTimeMillis;
                    onSaveClick(getContext());
                }
            }
        });
    }
    private void onSaveClick(Context context) {
        String url = getBeanViewInfo().getUrl();
        if (TextUtils.isEmpty(url)) return;
        // The prefix test also matches "https"; anything else is handled as a file path.
        if (url.startsWith("http")) saveRemoteImage(context, url);
        else saveLocalImage(context, url);
    }
    private void saveLocalImage(Context context, String url) {
        File file = new File(url);
        if (!file.exists()) return;
        File directory = new File(ViewBitmapUtils.getSavePath(context));
        // The target name is the source name plus ".png", so "a.jpg" is saved as "a.jpg.png".
        File saveFile = new File(directory, String.format("%s.png", file.getName()));
        // Stops when the source already is the target, since the delete below would otherwise
        // remove the image before the copy.
        if (TextUtils.equals(file.getAbsolutePath(), saveFile.getAbsolutePath())) return;
        if (!directory.exists()) saveFile.mkdirs();
        if (saveFile.exists()) saveFile.delete();
        FileUtils.fileChannelCopy(file, saveFile);
        // The gallery is notified only if the copy produced the file.
        if (saveFile.exists()) noticeSystemGallery(saveFile.getAbsolutePath());
    }
    private void saveRemoteImage(Context context, String url) {
        baseDownloadTask = FileDownloader.getImpl().create(url);
        File saveFile = new File(ViewBitmapUtils.getSavePath(context), getRemoteFileName(url));
        // The loading dialog stays up until the completed or error callback hides it.
        showProgressDialog(getString(R.string.wait));
        // Only the completed and error callbacks act; pending, progress, paused and warn are left
        // empty.
        baseDownloadTask.setPath(saveFile.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                hideProgress();
                noticeSystemGallery(task.getTargetFilePath());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                hideProgress();
                Toast.makeText(getContext(), "保存出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        });
        baseDownloadTask.start();
    }
    /**
     * Does nothing if the fragment is detached or the file is missing, so the loading dialog is
     * hidden only on success here.
     */
    private void noticeSystemGallery(String url) {
        if (getContext() == null) return;
        File file = new File(url);
        if (file.exists()) {
            Uri data = Uri.fromFile(file);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
            hideProgress();
            ToastUtils.toast(getContext(), String.format("已成功保存至%s", ViewBitmapUtils.getSavePath(App.getContext())));
        }
    }
    public void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }
    /**
     * Cancelable is applied only when the dialog is first created, so isCancel on later calls has
     * no effect.
     */
    public void showProgressDialog(String message, boolean isCancel) {
        if (getContext() == null) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(isCancel);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // An already-showing dialog keeps its old message.
        if (!loadingDialog.isShowing())
            loadingDialog.showLoading(message);

    }
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Uses the text after the last "/" plus ".png", so ".../img/b.jpg" gives "b.jpg.png" and any
     * query string stays in the name. A null URL, or one ending in "/", falls back to the current
     * milliseconds plus ".png".
     */
    private String getRemoteFileName(String url) {
        String desName;
        if (url != null) {
            int index = url.lastIndexOf("/");
            if (index != -1 && url.length() - 1 > index) {
                desName = String.format("%s.png", url.substring(index + 1));
            } else desName = String.format("%s.png", System.currentTimeMillis());
        } else desName = String.format("%s.png", System.currentTimeMillis());
        return desName;
    }

    @Override
    public void onDestroy() {
        // Pausing stops the transfer before the fragment and its context go away.
        if (baseDownloadTask != null && baseDownloadTask.isRunning()) {
            baseDownloadTask.pause();
        }
        hideProgress();
        super.onDestroy();
    }
}
