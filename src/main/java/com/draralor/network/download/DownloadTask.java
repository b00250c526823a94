/*
 * Downloads one URL into a temporary file, resuming from a byte offset, and moves the finished
 * file to its save location. run first restores sizes from the stored DownloadInfo and finishes
 * without a request when the save file or the temporary file already has the expected size;
 * otherwise it queues an asynchronous OkHttp call with a Range header. The response callback
 * streams the body into the temporary file, then moves it, saves the DownloadInfo record and
 * reports. Status changes reach the DownloadListener through a main-thread Handler and are also
 * passed to the SDK's download manager.
 */
package com.draralor.network.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.draralor.network.download.bean.DownloadInfo;
import com.draralor.network.io.UrlFileNames;
import com.draralor.sdk.DraraLorBase;
import com.draralor.utils.FileUtils;
import com.draralor.utils.LOG;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载任务
 */
public class DownloadTask implements Runnable {
    private static final String TAG = DownloadTask.class.getSimpleName();
    /**
     * Set by DownloadManager2.startTask before submission; run needs it to create the call.
     */
    private OkHttpClient client;
    private Call call;
    /**
     * Opened first on the save file, then on tempPath; the open temp handle is the one the stream
     * writers write to and close.
     */
    private RandomAccessFile file;
    private long totalSize;
    /**
     * Serves both as the Range start and as the write offset, so it has to match the bytes the
     * temporary file holds.
     */
    private long completedSize;
    private DownloadInfo info;
    /**
     * In rwd mode every content write goes synchronously to storage, and opening creates the file
     * if it is absent.
     */
    private static String fileMode = "rwd";
    private Builder builder;
    private String taskId;
    private String url;
    private String dir;
    private String fileName;
    /**
     * volatile because the write loops read it on an OkHttp thread while setStatus can change it
     * from another; any value other than 2 stops the loop.
     */
    private volatile int status;
    //错误
    private int errorCode;
    //进度
    private int percent;
    // 为 2 时请求 gzip 压缩
    private int encodeType = 1;
    //下载监听回调
    private DownloadListener listener;
    /**
     * May be replaced in run by the path stored in the DownloadInfo record.
     */
    private String tempPath;
    //请求参数，以表单方式提交
    private Map<String, String> headers;

    /**
     * Copies the builder's values into the task's own fields at construction.
     */
    private DownloadTask(Builder builder) {
        this.builder = builder;
        taskId = builder.key;
        url = builder.url;
        dir = builder.dir;
        fileName = builder.fileName;
        status = builder.status;
        listener = builder.listener;
        encodeType = builder.encodeType;
        tempPath = builder.tempPath;
        headers = builder.headers;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Setting anything other than 2 while a body is being read makes the write loop stop before
     * writing its next chunk.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }


    public int getStatus() {
        return status;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    /**
     * Tasks compare by task id; any other object falls back to Object identity.
     */
    @Override
    public boolean equals(final  Object o)
    {

        if(o instanceof DownloadTask)
        {
            DownloadTask task = (DownloadTask)o;
            return task.getTaskId().equals(this.getTaskId());
        }
        return super.equals(o);
    }

    @Override
    public void run() {
        try {
            // Reloaded on every run, so saveInfo later updates this record instead of creating a
            // new one.
            info = DownloadInfo.findByDownloadId(taskId);
            //把已下载的大小赋予completedSize
            if (info != null && getSaveFile().exists()) {
                completedSize = info.getCompletedSize();
                totalSize = info.getTotalSize();
                tempPath = info.getTmpFilePath();
            }
            //先判断正式目录是否存在文件，存在并且大小正确，直接通知下载完成返回
            String filePath = getSaveFile().getAbsolutePath();
            // Opening in rwd mode creates an empty save file if none exists, so a fresh task sees
            // length 0 and goes on.
            file = new RandomAccessFile(filePath, fileMode);
            long fileSize = file.length();
            // Example: a stored totalSize of 2048 and a 2048-byte save file end here with status 5
            // and no request; while totalSize is still 0 this never matches.
            if (fileSize > 0 && totalSize == fileSize) {
                status = 5; // 下载完成
                completedSize = fileSize;
                totalSize = fileSize;
                percent = 100;
                LOG.d(TAG, "totalSize=" + totalSize + " ,completedSize=" + completedSize + " ,downloadStatus=" + status);
                FileUtils.close(file);
                notifyStatus();
                return;
            }
            FileUtils.close(file);

            //判断之前下载过临时文件，如果已下载完成移动到正式目录
            file = new RandomAccessFile(tempPath, fileMode);
            long tempSize = file.length();
            if (tempSize > 0 && totalSize == tempSize) {
                try {
                    FileUtils.close(file);
                    File tempFile = new File(tempPath);
                    // The target path is the same file getSaveFile reports on completion.
                    String targetPath = getSaveFile().getAbsolutePath();

                    // When the rename fails, the file is copied and the temp deleted; a successful
                    // rename leaves nothing to delete.
                    if (!tempFile.renameTo(new File(targetPath))) {
                        FileUtils.copyFile(tempPath, targetPath);
                        tempFile.delete();
                    }
                    status = 5; // 下载完成
                    completedSize = tempSize;
                    totalSize = tempSize;
                    percent = 100;

                    LOG.d(TAG, "totalSize=" + totalSize + " ,completedSize=" + completedSize + " ,downloadStatus=" + status);
                    notifyStatus();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            Headers.Builder headerBuilder = new Headers.Builder();
            // Example: 1024 bytes already saved sends bytes=1024-, asking only for the remaining
            // bytes.
            headerBuilder.add("RANGE", "bytes=" + completedSize + "-");
            if (2 == encodeType) {
                headerBuilder.add("Accept-Encoding", "gzip");
            }

            boolean directGet = true;
            MultipartBody.Builder multBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            // 添加参数
            if (headers != null && headers.size() > 0) {
                // Null values are skipped and do not force a POST, so an empty or all-null map
                // still sends a GET.
                for (String k : headers.keySet()
                        ) {
                    String v = headers.get(k);
                    if (v != null) {
                        directGet = false;
                        multBuilder.addFormDataPart(k, v);
                    }
                }
            }
            Request.Builder reqBuilder;
            //区分post方式、get方式
            if (directGet) {
                reqBuilder = new Request.Builder()
                        .url(url)
                        .headers(headerBuilder.build());
            } else {
                reqBuilder = new Request.Builder()
                        .url(url)
                        .headers(headerBuilder.build())
                        .post(multBuilder.build());
            }

            Request request = reqBuilder.build();
            file.seek(completedSize);
            call = client.newCall(request);
            // The callbacks run on OkHttp's threads, so the executor thread that called run is
            // freed as soon as the call is queued.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    FileUtils.close(file);
                    markError();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A non-2xx response closes the body and the file and reports status 4.
                    if (!response.isSuccessful()) {
                        response.close();
                        FileUtils.close(file);
                        markError();
                        return;
                    }
                    // A full response instead of a partial one starts over from offset 0.
                    if (response.code() != 206) {
                        completedSize = 0;
                    }
                    ResponseBody body = response.body();
                    if (body != null) {

                        status = 2; // 下载中
                        // This first report carries the sizes from before any byte of this
                        // response is written.
                        notifyStatus();
                        // Unknown length (-1) goes to writeStream without progress; a known length
                        // reports progress. Both write from completedSize.
                        if (body.contentLength() < 0) {
                            writeStream(body.byteStream());
                        } else {
                            writeStreamWithProgress(body.byteStream(), body.contentLength());
                        }
                    }
                }
            });
        } catch (FileNotFoundException e) {
            // Failures opening or seeking the files land here and end as status 4 with errorCode
            // 8.
            LOG.e(TAG, e.getMessage());
            markError();
        } catch (IOException e) {
            LOG.e(TAG, e.getMessage());
            markError();
        }
    }

    /**
     * Writes the body from completedSize on, and sends no progress updates while
     * reading.
     */
    private void writeStream(InputStream inputStream) {
        byte[] buf = new byte[2048];
        int len = 0;
        try {
            long curSize = completedSize;
            file.seek(curSize);
            while ((len = inputStream.read(buf)) != -1) {

                // Any status other than 2, such as 6 or 3 set through setStatus, ends the read;
                // the finally block still closes, moves, saves and notifies.
                if (status != 2) {
                    return;
                }
                curSize = curSize + len;

                file.write(buf, 0, len);

                // Updated after each write, so a stop leaves completedSize equal to the bytes on
                // disk for the next Range request.
                completedSize = curSize;

            }
            // 长度未知时，读完后以已下载大小作为总大小
            totalSize = completedSize;
        } catch (Exception e) {
            LOG.e(TAG, e.toString());
            markError();
        } finally {
            LOG.d(TAG, "completedSize=" + completedSize);
            FileUtils.close(inputStream);
            FileUtils.close(file);

            // Acts only when totalSize equals completedSize, so a stopped read, which skips the
            // totalSize assignment, keeps the temp file for a later resume.
            moveToTarget();
            saveInfo();
            // Sends the status the steps above left: 5 after a move, 4 after an error, or a value
            // set from outside.
            notifyStatus();
        }
    }

    /**
     * Takes the file size from length only when totalSize is still unknown, and reports progress
     * each time the whole percent rises by at least one.
     */
    private void writeStreamWithProgress(InputStream inputStream, long length) {
        byte[] buff = new byte[2048];
        int len = 0;
        try {
            long curSize = completedSize;
            float percent = 0;
            // On a resumed 206 response length covers only the remaining bytes, so a totalSize
            // restored from the record takes precedence.
            if (totalSize <= 0)
                totalSize = length;
            file.seek(curSize);
            while ((len = inputStream.read(buff)) != -1) {
                if (status != 2) {
                    break;
                }
                curSize = curSize + len;
                file.write(buff, 0, len);
                completedSize = curSize;
                // Long arithmetic truncates before the float conversion: 512 of 2048 bytes gives
                // 51200 / 2048 = 25.
                float p = completedSize * 100 / totalSize;
                // The local percent starts at 0, so a download resumed at 40% reports on its first
                // chunk; later reports need a rise of at least 1.
                if (p - percent >= 1) {
                    this.percent = (int) p;
                    percent = p;
                    notifyStatus();
                }
            }
        } catch (Exception e) {
            LOG.e(TAG, e.toString());
            markError();
        } finally {
            LOG.d(TAG, "completedSize=" + completedSize);
            FileUtils.close(inputStream);
            FileUtils.close(file);

            moveToTarget();
            saveInfo();
            notifyStatus();
        }

    }

    /**
     * 复制到正式目录
     */
    private boolean moveToTarget() {
        // Needs positive, equal sizes: 2048 of 2048 moves the file, while 2047 of 2048 returns
        // false and leaves status unchanged.
        if (totalSize > 0 && completedSize > 0 && totalSize == completedSize) {
            try {
                File tempFile = new File(tempPath);
                String targetPath = getSaveFile().getAbsolutePath();
                boolean isSuc = tempFile.renameTo(new File(targetPath));
                if (!isSuc) {
                    FileUtils.copyFile(tempPath, targetPath);
                }
                // After a successful rename this finds no file; after a copy it removes the
                // temporary copy.
                tempFile.delete();
                status = 5; // 下载完成
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // Only status and errorCode are set here; both stream writers notify right after
                // this call.
                status = 4; // 下载出错
                errorCode = 8;
            }

        }
        return false;
    }

    /**
     * Creates the record on first save; later saves update only completed size and status, so the
     * stored total size and temp path keep their first values.
     */
    private void saveInfo() {

        if (info == null) {//创建实体并保存
            info = new DownloadInfo(taskId, totalSize, completedSize, url, dir, fileName, status, tempPath);
        } else {//更新
            info.setCompletedSize(completedSize);
            info.setDownloadStatus(status);
        }
        DownloadInfo.save(info);
        LOG.d(TAG, "totalSize=" + info.getTotalSize() + " ,completedSize=" + info.getCompletedSize() + " ,downloadStatus=" + info.getDownloadStatus());
    }

    /**
     * Does not close the file itself; callers close it before or after as their path requires.
     */
    private void markError() {
        status = 4; // 下载出错
        errorCode = 8;
        notifyStatus();
    }

    /**
     * Only the status number travels in the message; the handler reads completedSize, totalSize,
     * percent and errorCode when it runs on the main thread, so it reports their values at that
     * moment, not at send time.
     */
    private void notifyStatus() {
        uiHandler.sendEmptyMessage(status);
        DraraLorBase.getInstance().downloadManager.updateTask(this);
    }

    /**
     * Built on the main looper, so listener calls run on the main thread whatever thread notified;
     * status 1 and unknown values call no listener method.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5: // 下载完成
                    listener.onDownloadSuccess(DownloadTask.this, getSaveFile());
                    break;
                case 4: // 下载出错
                    listener.onError(DownloadTask.this, errorCode);
                    break;
                case 3: // 取消
                    listener.onCancel(DownloadTask.this);
                    break;
                case 2: // 下载中
                    listener.onDownloading(DownloadTask.this, completedSize, totalSize, percent);
                    break;
                case 6: // 暂停
                    listener.onPause(DownloadTask.this, completedSize, totalSize, percent);
                    break;
            }

        }
    };

    /**
     * Uses dir or the default download directory, and fileName or a name UrlFileNames derives from
     * the URL; it creates the directory when missing, so each call may touch the file system.
     */
    private File getSaveFile() {
        File parent = FileUtils.getDownLoadDir();
        String filePath;
        if (!TextUtils.isEmpty(dir))
            filePath = dir;
        else
            filePath = parent.getAbsolutePath();
        String fName = !TextUtils.isEmpty(fileName) ? fileName : UrlFileNames.getFileName(url);
        File file = new File(filePath, fName);
        File saveDir = new File(filePath);
        if (!saveDir.exists())
            saveDir.mkdirs();
        return file;
    }



    /**
     * Collects a task's settings before build2 creates it; status defaults to 1.
     */
    public static class Builder {
        private String key;
        private String url;
        private String dir;
        private String fileName;
        private int status = 1;
        //下载监听回调
        private DownloadListener listener;
        // 为 2 时请求 gzip 压缩
        private int encodeType;
        //软件端指定-临时文件
        private String tempPath;
        //请求参数，以表单方式提交
        private Map<String, String> headers;

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public DownloadTask build2() {
            return new DownloadTask(this);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDir(String dir) {
            this.dir = dir;
            return this;
        }
        /**
         * Splits a full path into dir and fileName; an empty or null path changes nothing, and a
         * later setDir or setFileName overrides the matching part.
         */
        public Builder setFilePath(String filePath) {
            if(!TextUtils.isEmpty(filePath)){
                File file = new File(filePath);
                fileName = file.getName();
                dir = file.getParent();
            }
            return this;
        }
        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Path of the file written during the download; run may replace it with the path from the
         * stored record.
         */
        public Builder setTempPath(String tempPath) {
            this.tempPath = tempPath;
            return this;
        }
    }
}
