/*
 * Keeps an in-memory list of recent log lines for UGC upload, enabled and sized by the Apollo
 * toggle read in refreshParam. addLog and getLogList both call refreshParam first and do nothing,
 * or return an empty string, while the toggle disallows logging. Writes happen under the write
 * lock and reads under the read lock of one shared ReadWriteLock, and refreshParam is synchronized
 * on the single instance. Each added entry also trims entries older than the configured window, so
 * the list never holds more than that window's worth of lines.
 */
package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.Nullable;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;

/**
 * ugc上传用的日志缓存
 */
public class UgcLogUploadManager {
    /**
     * Because param starts null, the first call always reads Apollo; later reads happen only while
     * fewer than three have been made and more than 10 s have passed, so after three reads the
     * settings stay fixed.
     */
    public static final int MAX_READ_APOLLO_TIMES = 3;
    public static final int REFRESH_INTERVAL_MS = 10000;
    public final List<Log> logs = new LinkedList<>();
    public int readApolloTimes;
    public LogForUploadUGCParam param;
    /**
     * When true, every refreshParam call forces logging on with a 10 s window, whatever Apollo
     * returned.
     */
    public static boolean sForDebug = false;
    public long lastRefreshTime;

    private UgcLogUploadManager() {
    }

    public static UgcLogUploadManager getInstance() {
        return Holder.get();
    }

    public final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

    /**
     * The instance is created when Holder is first initialised, which the JVM does on the first
     * call to get.
     */
    public static class Holder {
        public static final UgcLogUploadManager INSTANCE = new UgcLogUploadManager();

        private Holder() {
        }

        public static UgcLogUploadManager get() {
            return INSTANCE;
        }
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public void addLog(String content) {
        refreshParam();
        if (!param.isAllow) {
            return;
        }
        Lock wl = rwLock.writeLock();
        try {
            wl.lock();
            // One timestamp is used both for the new entry and as the reference point for
            // trimming.
            Date now = new Date();
            Log log = new Log(content, now);
            logs.add(log);
            // 仅保留限定时间以内的日志，从头部最旧的开始丢弃
            while (!logs.isEmpty()) {
                Log t = logs.get(0);
                // Entries are appended in the order their timestamps were taken under the lock, so
                // the scan stops at the first entry still inside the window. Example:
                // location_time 30 gives 30000 ms, so an entry 31000 ms old is dropped.
                if (now.getTime() - t.time.getTime() > param.isLimitTime) {
                    logs.remove(0);
                } else {
                    break;
                }
            }
        } finally {
            wl.unlock();
        }
    }

    @Nullable
    public String getLogList() {
        refreshParam();
        if (!param.isAllow) {
            // When logging is disabled this returns an empty string, whereas an empty list returns
            // "[]".
            return "";
        }
        Lock rl = rwLock.readLock();
        try {
            rl.lock();
            JSONArray array = new JSONArray();
            for (Log l : logs) {
                array.put(l.formatted);
            }
            LogHelper.dataSource("LogForUploadUGC, getLogList:" + logs.size());
            return array.toString();
        } catch (Exception e) {
            LogHelper.dataSource("getLogList, e:" + e.getMessage());
        } finally {
            rl.unlock();
        }
        return "";
    }

    public final synchronized void refreshParam() {
        if (param == null || ((readApolloTimes < MAX_READ_APOLLO_TIMES && System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS))) {
            // A fresh param defaults to isAllow false and isLimitTime 0, and stays that way if the
            // toggle is not allowed.
            this.param = new LogForUploadUGCParam();
            IToggle toggle = Apollo.getToggle("map_loc_upload_extendinfo");
            if (toggle.allow()) {
                param.isAllow = toggle.getExperiment().getParam("is_location_on", 0) == 1;
                // location_time is read in seconds and multiplied into milliseconds.
                param.isLimitTime = toggle.getExperiment().getParam("location_time", 0) * 1000;
            }
            LogHelper.dataSource(param.toString());
            // The counter increases even when the toggle is off, so a disabled toggle is also read
            // at most three times.
            readApolloTimes++;
            lastRefreshTime = System.currentTimeMillis();
            LogHelper.dataSource("initLogForUploadUGCParam after init, mReadApolloTimes: " + readApolloTimes);
        }
        if (sForDebug) {
            param.isAllow = true;
            param.isLimitTime = 10000;
        }
    }


    public static class LogForUploadUGCParam {
        public boolean isAllow;
        /**
         * Holds the retention window in milliseconds, not a flag.
         */
        public int isLimitTime;

        @Override
        public String toString() {
            return "LogForUploadUGCParam{" +
                    "isAllow=" + isAllow +
                    ", isLimitTime=" + isLimitTime +
                    '}';
        }
    }

    public static class Log {
        /**
         * 内容
         */
        public final String content;
        /**
         * 时间
         */
        public final Date time;
        /**
         * 时间 线程名 内容
         */
        public final String formatted;

        public Log(String content, Date time) {
            this.content = content;
            this.time = time;
            // The thread name is that of the caller constructing the entry, which for addLog is
            // the thread that logged it.
            this.formatted = getDateFormat().format(time.getTime()) + ' ' + Thread.currentThread().getName() + ' ' + content;
        }
    }


}
