/*
 * Downloads files for the app in two ways through one lazily created shared instance whose fields
 * persist between calls. Report documents go through FileDownloader to a per-URL path under the
 * app's external downloads folder, with each listener callback posting a ReportDownloadEntity to
 * EventBus and a completed file opened at once. openDocumentFile opens a cached copy if it exists
 * and otherwise starts that download behind a progress dialog. Update APKs go through the system
 * DownloadManager, and a broadcast receiver checks the stored download id's status and starts the
 * installer on success.
 */
package com.dorrerio.heart.partner.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.entities.ReportDownloadEntity;
import com.dorrerio.heart.partner.uis.dialogs.DownloadReportProgressDialog;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadUtils {
    private static DownloadUtils downloadUtils;
    /**
     * Id of the most recent downloadAPK request; each call overwrites it, so checkStatus only
     * follows the latest one.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    /**
     * Reused across downloadReportFile calls until the dialog is dismissed, which clears it
     * through onDestroy.
     */
    private DownloadReportProgressDialog downloadDialog;

    public static DownloadUtils getInstance() {
        if (downloadUtils == null) {
            downloadUtils = new DownloadUtils();
        }
        return downloadUtils;
    }

    public String getResourceDownloadPath(String url) {
        return App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "documents" + File.separator + getFileName("documents", url);
    }

    private static String getFileName(String pathHandler, String url) {
        String fileName;
        if (!TextUtils.isEmpty(url)) {
            int start = url.lastIndexOf("/");
            if (start >= 0 && start < url.length() - 1) {
                fileName = url.substring(start + 1);
            } else {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        } else {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        return String.format("%s_%s", pathHandler, fileName);
    }

    public File getResourceDownloadFile(String url) {
        return new File(getResourceDownloadPath(url));
    }

    public File getDownloadFile() {
        return App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public void openDocumentFile(Context context, String path) {
        File file;
        // The "http" prefix also matches "https"; such paths are mapped to their local download
        // location before the existence check.
        if (path.startsWith("http")) {
            file = getResourceDownloadFile(path);
        } else {
            file = new File(path);
        }
        if (file.exists()) {
            OpenDocumentsUtils.getInstance().openFile(App.getInstance(), file, OpenDocumentsUtils.getInstance().getFileSuffix(file.getAbsolutePath()));
        } else {
            if (path.startsWith("http")) {
                downloadReportFile(context, path);
            } else {
                ToastUtils.toast(context, "文件路径有误");
            }
        }
    }

    public void downloadReportFile(Context context, String fileUrl) {
        if (downloadDialog == null) {
            downloadDialog = new DownloadReportProgressDialog(context);
        }
        // The task downloads from the signed URL, but the save path comes from the unsigned
        // fileUrl, so openDocumentFile can later find the same file from the plain URL.
        String url = StorageUrlSignUtils.getInstance().signUrl(context, fileUrl);
        BaseDownloadTask task = creatDownloadFileTask(context, fileUrl, url);
        downloadDialog.setDownloadTask(task);
        downloadDialog.setUrl(url);
        downloadDialog.show();
        // Dismissing the dialog clears the field, so the next download creates a new dialog with
        // that call's context instead of keeping the old one.
        downloadDialog.setOnDismissListener(dialogInterface -> onDestroy());
    }

    private BaseDownloadTask creatDownloadFileTask(Context context, String oldUrl, String url) {
        // The task is only created and configured here; it is returned without being started.
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        String path = getResourceDownloadPath(oldUrl);
        task.setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Every callback posts an entity keyed by task.getUrl(), which is the signed URL,
                // not the one passed to openDocumentFile.
                EventBus.getDefault().post(new ReportDownloadEntity(task.getUrl(), DownloadApkUtil.DOWNLOAD_STARTED));
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Multiplying by 100L makes the product a long, so large byte counts do not
                // overflow int; 512000 of 2048000 bytes gives 25.
                int progress = (int) ((soFarBytes * 100L) / totalBytes);
                EventBus.getDefault().post(new ReportDownloadEntity(task.getUrl(), progress));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Posts 100 before opening the file, then opens it through the application context
                // rather than the caller's.
                EventBus.getDefault().post(new ReportDownloadEntity(task.getUrl(), 100));
                String path = task.getPath();
                File file = new File(path);
                OpenDocumentsUtils.getInstance().openFile(App.getInstance(), file, OpenDocumentsUtils.getInstance().getFileSuffix(path));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                EventBus.getDefault().post(new ReportDownloadEntity(task.getUrl(), DownloadApkUtil.DOWNLOAD_PAUSED));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                EventBus.getDefault().post(new ReportDownloadEntity(task.getUrl(), DownloadApkUtil.DOWNLOAD_ERROR));
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                EventBus.getDefault().post(new ReportDownloadEntity(task.getUrl(), DownloadApkUtil.DOWNLOAD_WAIT));
            }
        });
        return task;
    }

    public void onDestroy() {
        if (downloadDialog != null) {
            downloadDialog = null;
        }
    }

    //---------------------版本更新 downloadManager ----------------------------------------------
    public void downloadAPK(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Restricts the request to Wi-Fi without roaming, and writes to a fixed file name in the
        // app's external downloads folder, which installAPK later reads back.
        request.setAllowedOverRoaming(false);//不允许漫游时下载
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);//通知栏只显示下载中通知
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);//只允许wifi进行下载
        request.setTitle("海报工厂");
        request.setDescription("海报工厂下载中...");
        request.setVisibleInDownloadsUi(true);
        request.setDestinationUri(Uri.fromFile(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "hbgc.apk")));
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }
        // Registers the completion receiver on the application context for each call.
        App.getInstance().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {//监听下载完成
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // Paused, pending and running statuses are ignored; only success installs, and only
        // failure shows a toast and unregisters the receiver.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    installAPK();
                    c.close();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    c.close();
                    App.getInstance().unregisterReceiver(receiver);
                    break;
            }
        }
    }

    public void installAPK() {
        File apkFile = new File(App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "hbgc.apk");
        if (!apkFile.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//N及以上通过FileProvider提供Uri，authorities为进程名.provider
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(App.getContext(), AFUtil.getAppProcessName(App.getContext()) + ".provider", apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        App.getContext().startActivity(intent);
    }
}
