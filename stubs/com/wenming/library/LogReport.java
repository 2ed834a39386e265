package com.wenming.library;

import android.content.Context;

import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.http.HttpReporter;

import java.io.File;

/**
 * Stand-in for the com.wenming.library crash-log library, which no reachable registry serves:
 * saves each uncaught exception to the log dir, then hands it on. It uploads nothing.
 */
public class LogReport {

    private static final LogReport INSTANCE = new LogReport();

    private long cacheSize;
    private String logDir;
    private boolean wifiOnly;
    private CrashWriter logSaver;
    private HttpReporter uploadType;

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public LogReport setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public LogReport setLogDir(Context context, String logDir) {
        this.logDir = logDir;
        return this;
    }

    /**
     * wifiOnly is stored but never read here; in the real library it limits uploads of saved logs
     * to Wi-Fi.
     */
    public LogReport setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public LogReport setLogSaver(CrashWriter logSaver) {
        this.logSaver = logSaver;
        return this;
    }

    public LogReport setUploadType(HttpReporter uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    public void init(Context context) {
        final Thread.UncaughtExceptionHandler replaced = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            File dir = new File(logDir);
            File[] logs = dir.listFiles();
            if (logs != null && size(logs) > cacheSize) {
                for (File log : logs) {
                    log.delete();
                }
            }
            logSaver.writeCrash(dir, thread, ex);
            if (replaced != null) {
                replaced.uncaughtException(thread, ex);
            }
        });
    }

    private static long size(File[] logs) {
        long size = 0;
        for (File log : logs) {
            size += log.length();
        }
        return size;
    }
}
