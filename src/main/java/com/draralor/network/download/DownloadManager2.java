/*
 * Keeps an in-memory map of download tasks keyed by task id, backed by the stored DownloadInfo
 * records, and runs them on a fixed pool of five threads. getTask looks in memory first and falls
 * back to the stored record. startTask and updateTask both go through getTask before they write to
 * the map.
 */
package com.draralor.network.download;

import android.content.Context;

import com.draralor.network.download.bean.DownloadInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;

public class DownloadManager2 {
    /**
     * Static, so the context from the latest init call is shared by every instance.
     */
    private static Context appContext;
    private OkHttpClient client;
    private ExecutorService executor;
    private Map<String, Future> futures;
    private Map<String, DownloadTask> tasks;

    /**
     * The client is stored first, then init creates the pool and both maps; calling init again
     * replaces them and drops every tracked task and future.
     */
    public DownloadManager2(Context context, OkHttpClient client) {
        this.client = client;
        init(context);
    }

    private DownloadTask applyInfo(DownloadTask task, DownloadInfo info) {
        if (info != null && task != null) {
            DownloadTask.Builder builder = new DownloadTask.Builder()
                    .setStatus(info.getDownloadStatus())
                    .setFileName(info.getFileName())
                    .setDir(info.getSaveDirPath())
                    .setUrl(info.getUrl())
                    .setKey(info.getDownloadId());
            task.setBuilder(builder);
            task.setCompletedSize(info.getCompletedSize());
            task.setTotalSize(info.getTotalSize());
        }
        return task;
    }

    /**
     * A null task counts as not downloading, so startTask goes ahead when nothing is known for the
     * id.
     */
    private boolean isDownloading(DownloadTask task) {
        // 2 表示下载中
        return (task != null && task.getStatus() == 2);
    }

    /**
     * Returns the in-memory task, or builds one from the stored record and caches it; unknown ids
     * and records at status 5 give null, so a finished download is not put back in the map.
     */
    public DownloadTask getTask(String taskId) {
        DownloadTask task = tasks.get(taskId);
        if (task == null) {
            DownloadInfo info = DownloadInfo.findByDownloadId(taskId);
            // 5 表示已下载完成
            if (info != null && info.getDownloadStatus() != 5) {
                task = new DownloadTask.Builder().build2();
                task = applyInfo(task, info);
                tasks.put(taskId, task);
            }


        }
        return task;
    }

    public void init(Context context) {
        appContext = context;
        // Each worker runs DownloadTask.run, which only queues an asynchronous client call and
        // returns, so the byte transfer itself happens on the client's threads.
        executor = Executors.newFixedThreadPool(5);
        futures = new HashMap<>();
        tasks = new HashMap<>();
    }

    /**
     * Skips the start when the known task for the same id is at status 2; otherwise attaches the
     * shared client, sets status 1, replaces the map entry with the given task and submits it,
     * keeping its Future under the same id.
     */
    public void startTask(DownloadTask task) {
        DownloadTask cacheTask = getTask(task.getTaskId());
        if (task != null && !isDownloading(cacheTask)) {
            task.setClient(client);
            task.setStatus(1);
            String taskKey = task.getTaskId();
            tasks.put(taskKey, task);
            Future future = executor.submit(task);
            futures.put(taskKey, future);
        }
    }

    /**
     * Replaces the entry only when getTask finds a task for the id, in memory or in an unfinished
     * stored record; unknown or completed ids are ignored.
     */
    public void updateTask(DownloadTask task) {
        if (task != null) {
            DownloadTask cacheTask = getTask(task.getTaskId());
            if (cacheTask != null) {
                tasks.put(task.getTaskId(), task);
            }
        }
    }
}
