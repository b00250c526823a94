/*
 * Stand-in for com.leo.afbaselibrary.utils.download.DownloadApkUtil of the base library
 * com.leo.afbaselibrary (no public artifact): offers a newer version of the app (the answer of the
 * app's version check, whose versionCode is above the installed one), downloads its APK through
 * FileDownloader into the app's external Downloads folder with a progress dialog, then opens the
 * installer through the app's FileProvider ("<process name>.provider", as the app's own files use).
 * The DOWNLOAD_* states lie outside 0..100 so that they can share a slot with a percentage.
 */
package com.leo.afbaselibrary.utils.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.dorrerio.heart.partner.entities.VersionEntity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class DownloadApkUtil {
    public static final int DOWNLOAD_STARTED = -1;
    public static final int DOWNLOAD_PAUSED = -2;
    public static final int DOWNLOAD_ERROR = -3;
    public static final int DOWNLOAD_WAIT = -4;

    private static DownloadApkUtil instance;
    private final Context appContext;
    private BaseDownloadTask downloadTask;

    private DownloadApkUtil(Context context) {
        this.appContext = context.getApplicationContext();
        FileDownloader.setup(appContext);
    }

    public static synchronized DownloadApkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadApkUtil(context);
        }
        return instance;
    }

    public void isDownloadNewVersion(Activity activity, VersionEntity data) {
        isDownloadNewVersion(activity, data, true);
    }

    /**
     * Offers the version when it is newer than the installed one. showLatest: tell the user when
     * it is not.
     */
    public void isDownloadNewVersion(final Activity activity, final VersionEntity data, boolean showLatest) {
        if (data == null || TextUtils.isEmpty(data.getUrl()) || parseCode(data.getVersionCode()) <= AFUtil.getVersionCode(activity)) {
            if (showLatest) {
                ToastUtils.show(activity, "已是最新版本");
            }
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否下载并安装新版本？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> download(activity, data))
                .show();
    }

    private static int parseCode(String versionCode) {
        try {
            return Integer.parseInt(versionCode.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private void download(Activity activity, VersionEntity data) {
        if (downloadTask != null && downloadTask.isRunning()) {
            ToastUtils.show(activity, "新版本正在下载");
            return;
        }
        File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = appContext.getFilesDir();
        }
        final File apkFile = new File(dir, "update_" + parseCode(data.getVersionCode()) + ".apk");
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setMax(100);
        progressDialog.show();
        downloadTask = FileDownloader.getImpl().create(data.getUrl())
                .setPath(apkFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (totalBytes > 0) {
                            progressDialog.setProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        progressDialog.setProgress(100);
                        dismiss(progressDialog);
                        install(apkFile);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        dismiss(progressDialog);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        dismiss(progressDialog);
                        ToastUtils.show(appContext, "下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        dismiss(progressDialog);
                        ToastUtils.show(appContext, "新版本正在下载");
                    }
                });
        downloadTask.start();
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the activity
            }
        }
    }

    private void install(File apkFile) {
        Uri uri = FileProvider.getUriForFile(appContext, AFUtil.getAppProcessName(appContext) + ".provider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(appContext, "无法打开安装程序");
        }
    }
}
