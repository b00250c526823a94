/*
 * Keeps a process-wide list of command listeners and delivers each command outcome to them:
 * onSuccess with the data when the code equals BaseErrorCode.SUCCESS, onError with the code and
 * message otherwise. Every add, remove, clear and notify is queued on one single-thread executor.
 * The list is therefore only touched from that thread, and the operations run asynchronously to
 * the caller in the order they were called. Listener callbacks run on that executor thread.
 */
package com.draralor.sdk;

import com.draralor.bean.BaseErrorCode;
import com.draralor.sdk.listener.CmdListener;
import com.draralor.utils.LOG;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CmdListenerManager {

    private final static String TAG = CmdListenerManager.class.getSimpleName();
    private Lock mLock = new ReentrantLock();
    /**
     * Being single-threaded is what keeps the unsynchronized ArrayList consistent; with more
     * threads, notify loops and edits could run at the same time.
     */
    ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    private ArrayList<CmdListener> listenerArrayList = new ArrayList<>();

    private CmdListenerManager() {
    }

    public static CmdListenerManager getInstance() {
        return Singleton.singleton;
    }

    public void addListener(final CmdListener listener) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Duplicates are judged by equals, so adding the same listener twice keeps one
                    // entry.
                    if (!listenerArrayList.contains(listener)) {
                        listenerArrayList.add(listener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void notifyAllListener(final int cmdType, final Object data, final int code, final String msg) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // A listener that adds or removes listeners inside its callback only queues
                    // that change, which runs after this loop ends; an exception thrown by a
                    // callback ends the loop for the remaining listeners.
                    for (CmdListener listener : listenerArrayList) {
                        if (listener != null) {
                            // 100 is the success code
                            if (BaseErrorCode.SUCCESS != code) {
                                listener.onError(cmdType, code, msg);
                            } else {
                                listener.onSuccess(cmdType, data);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void removeAllListener() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    listenerArrayList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void removeListener(final CmdListener listener) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    int i = 0;
                    int index = -1;
                    final int N = listenerArrayList.size();
                    for (i = 0; i < N; i++) {
                        // Only the first entry equal to the listener is removed; a null listener
                        // throws here and the exception is printed.
                        if (listener.equals(listenerArrayList.get(i))) {
                            index = i;
                            break;
                        }
                    }
                    if (-1 != index) {
                        LOG.d(TAG, "removeListener  CmdListener index=" + index);
                        listenerArrayList.remove(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The holder class creates the instance on the first getInstance call, relying on class
     * initialization for thread safety.
     */
    private static class Singleton {
        private static CmdListenerManager singleton = new CmdListenerManager();
    }
}
