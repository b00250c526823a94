package com.draralor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPools {

    private static ExecutorService mExecutorService = null;

    /**
     * 清空所有任务
     */
    public static synchronized void clear() {
        if (mExecutorService != null) {
            // Interrupts running tasks and drops any not yet started.
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
    }

    /**
     * 执行任务
     *
     * @param task 任务
     * @return 任务的Future
     */
    public static synchronized Future<?> execute(Runnable task) {
        // clear() resets the field, so a fresh pool is created on the next submit.
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        return mExecutorService.submit(task);
    }

}
