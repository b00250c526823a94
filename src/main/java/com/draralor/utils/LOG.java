/*
 * Filters Android log calls by a minimum level and can also append each accepted message to a text
 * file. Every level method follows the same path. It compares its own constant with the threshold,
 * queues a file write on ThreadPools when saving is on, then forwards to android.util.Log and
 * returns that result. The threshold and the save flag are static state shared by all callers, and
 * config is the only code here that changes the threshold.
 */
package com.draralor.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;

public class LOG {

    /**
     * Level constants use the same numbers as the android.util.Log priorities, so a higher value
     * means a more severe message; every level method compares its constant against logLevel.
     */
    public static final int VERBOSE = 2;

    public static final int DEBUG = 3;

    public static final int INFO = 4;

    public static final int WARN = 5;

    public static final int ERROR = 6;

    /**
     * Read on every accepted logging call; when true, the message is also queued for writing to
     * logPath.
     */
    public static boolean isSaveLog; // 是否保存log到本地log文件中，true为保存

    /**
     * Minimum level that is emitted; it starts at VERBOSE, so everything passes until config
     * raises it.
     */
    private static int logLevel = LOG.VERBOSE;

    private static Calendar calendar = null;

    //日志文件路径
    public static String logPath = "/sdcard/vitalog.txt";

    static {
        calendar = Calendar.getInstance();
    }

    /**
     * 初始化配置
     *
     * @param config 是否保存log到本地log文件中及输出日志级别{@link LOG#VERBOSE} , {@link LOG#DEBUG} ,
     * {@link LOG#INFO} , {@link LOG#WARN} , {@link LOG#ERROR}
     */
    public static void config(LogConfig config) {
        // Values are copied out of config, so later setter calls on the same LogConfig have no
        // effect until config is called again; a null config throws.
        isSaveLog = config.isSaveLog();
        logLevel = config.getLogLevel();
    }

    public static int d(String tag, String msg) {
        // A message passes when its level is at or above the threshold: with logLevel WARN (5),
        // DEBUG (3) fails and the call returns 0 without logging, while ERROR (6) passes.
        if (LOG.DEBUG >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "D", null);
            }
            // Returns what android.util.Log returns; the filtered branch returns 0 instead.
            return Log.d(tag, msg);
        }
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (LOG.DEBUG >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "D", tr);
            }
            return Log.d(tag, msg, tr);
        }
        return 0;
    }

    public static int e(String tag, String msg) {
        if (LOG.ERROR >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "E", null);
            }
            return Log.e(tag, msg);
        }
        return 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (LOG.ERROR >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "E", tr);
            }
            return Log.e(tag, msg, tr);
        }
        return 0;
    }

    public static int i(String tag, String msg) {
        if (LOG.INFO >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "I", null);
            }
            return Log.i(tag, msg);
        }
        return 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (LOG.INFO >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "I", tr);
            }
            return Log.i(tag, msg, tr);
        }
        return 0;
    }

    /**
     * 将Log打印到日志文件中
     * @param tag 标记
     * @param msg 内容
     * @param priority 级别("I"/"W"/"E"/"V"/"D")
     * @param tr 异常
     */
    private static void saveLogToFile(final String tag, final String msg, final String priority, final Throwable tr) {
        // The write runs on a pooled background thread so callers never wait on file I/O; because
        // the cached pool can run several tasks at once, lines from rapid calls may reach the file
        // out of call order.
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream output = null;
                PrintWriter pWriter = null;
                try {
                    File logFile = new File(logPath);
                    // Opens in append mode so earlier entries are kept; the file is created if it
                    // does not exist yet.
                    output = new FileOutputStream(logFile, true);
                    pWriter = new PrintWriter(output);
                    StringBuilder sb = new StringBuilder();
                    // Both branches build the same line: a timestamp to milliseconds, the priority
                    // letter, the tag wrapped in >> and <<, and the message, tab-separated and
                    // ended with a carriage return; with a throwable, only its toString follows,
                    // not its stack trace.
                    if (tr != null) {
                        sb.append(DateFormatUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));
                        sb.append("\t");
                        sb.append(priority);
                        sb.append("\t");
                        sb.append(">>");
                        sb.append(tag);
                        sb.append("<<");
                        sb.append("\t");
                        sb.append(msg);
                        sb.append("\r");
                        sb.append(tr.toString());
                    } else {
                        sb.append(DateFormatUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));
                        sb.append("\t");
                        sb.append(priority);
                        sb.append("\t");
                        sb.append(">>");
                        sb.append(tag);
                        sb.append("<<");
                        sb.append("\t");
                        sb.append(msg);
                        sb.append("\r");
                    }
                    // println adds the platform line separator after the trailing carriage return.
                    pWriter.println(sb.toString());
                    output.flush();
                } catch (Exception e) {
                    // Failures go straight to android.util.Log rather than through LOG, so a
                    // failing file write cannot queue another save attempt.
                    Log.i("save", "", e);
                } finally {
                    try {
                        if (pWriter != null) {
                            // Closing the PrintWriter also closes the underlying stream and writes
                            // out its buffered text, so the second close has nothing left to do.
                            pWriter.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException _e) {
                    }
                }
            }
        });
    }

    public static int v(String tag, String msg) {
        if (LOG.VERBOSE >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "V", null);
            }
            return Log.v(tag, msg);
        }
        return 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (LOG.VERBOSE >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "V", tr);
            }
            return Log.v(tag, msg, tr);
        }
        return 0;
    }

    public static int w(String tag, String msg) {
        if (LOG.WARN >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "W", null);
            }
            return Log.w(tag, msg);
        }
        return 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (LOG.WARN >= logLevel) {
            if (isSaveLog) {
                saveLogToFile(tag, msg, "W", tr);
            }
            return Log.w(tag, msg, tr);
        }
        return 0;
    }

    /**
     * 日志输出配置器
     *
     */
    public static class LogConfig {

        boolean saveLog;
        int logLevel;

        /**
         * Any int is accepted as the level and is simply compared as a threshold, so a value above
         * ERROR suppresses all output.
         */
        public LogConfig(boolean saveLog, int logLevel) {
            this.saveLog = saveLog;
            this.logLevel = logLevel;
        }

        public int getLogLevel() {
            return logLevel;
        }

        public boolean isSaveLog() {
            return saveLog;
        }

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        public void setSaveLog(boolean saveLog) {
            this.saveLog = saveLog;
        }
    }
}
