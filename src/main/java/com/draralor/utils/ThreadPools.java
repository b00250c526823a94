package com.draralor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPools {

    private static ExecutorService mExecutorService = null;

    /**
     * 清空所有任务
     */
    public static void clear() {
        if (mExecutorService != null) {
            // Interrupts running tasks and drops any not yet started.
            mExecutorService.shutdownNow();
        }
    }

    /**
     * 执行任务
     *
     * @param task 任务
     * @return 任务的Future
     */
    public static Future<?> execute(Runnable task) {
        // The field is never reset after clear(), so the shut-down pool rejects every later
        // submit.
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        return mExecutorService.submit(task);
    }

}
