package t0;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import v0.AppLog;
import v0.BuildUtil;

public class LogManager {

    public static String TAG = "LocalLogManager";
    public static final String SEPARATOR = "---------------------";

    public static LogManager instance = null;

    public LogCallback callback;

    public SimpleDateFormat dateFormat;

    public LogConfig2 config;

    public Logger logger;

    public FileHandler fileHandler;

    public LogThread logThread;
    public LinkedBlockingQueue<Runnable> taskQueue;

    public String logPath;

    public Date lastFormatDate;

    public static boolean ENCRYPT = true;

    /**
     * 获取单例
     */
    public static LogManager getInstance() {
        // Double-checked creation; instance is not volatile.
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    public LogManager() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    }

    public interface LogCallback {

        void onLog(String log);
    }

    public interface LogConfig2 {

        String getKey();

        String encrypt(String src);

        String getLogPath();

        long getMaxFileSize();

        void setTempPath(String path);

        void setDecryptResult(String path);
    }

    public void init(final LogConfig2 config) {
        // Later calls do nothing, so the first config stays in use.
        if (logger != null) {
            return;
        }

        logger = Logger.getLogger("log");
        ConsoleHandler handler = new ConsoleHandler();
        // The console handler is switched off and parent handlers are disabled, so records reach
        // only the file handler added later.
        handler.setLevel(Level.OFF);
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);

        logger.setLevel(Level.ALL);

        this.config = config;
        startLogThread();
    }

    public final void startLogThread() {
        // The queue is replaced on every call, so tasks still waiting in an earlier queue are
        // lost.
        taskQueue = new LinkedBlockingQueue<>();
        if (logThread == null) {
            logThread = new LogThread("LogThread");
        }
        if (!logThread.isAlive()) {
            logThread.start();
        }
    }

    public class LogThread extends Thread {

        public LogThread(String tag) {
            super(tag);
        }

        @Override
        public void run() {
            while (true) {
                try {
                    // take() blocks until a task arrives. Interruption ends the thread for good,
                    // and queued tasks are not run after that.
                    Runnable runnable = taskQueue.take();
                    if (runnable != null) {
                        runnable.run();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    getLogger(LogManager.this).info(formatLog("LogThread", Log.getStackTraceString(e), System.currentTimeMillis(), Thread.currentThread().getName(), Thread.currentThread().getId()));
                    return;
                }
            }
        }
    }

    public void setEncrypt(boolean encrypt) {
        ENCRYPT = encrypt;
    }

    public final String formatLog(String TAG, String logMsg, long before, String threadName, long threadId) {
        Date current = new Date();
        String debugTimeTrack = null;
        // When the day changes between two formatted entries, the previous entry's time is added,
        // so a gap across midnight shows in the file.
        if (lastFormatDate != null && !isSameDay(lastFormatDate.getTime(), current.getTime())) {
            debugTimeTrack = "last format log time:" + dateFormat.format(lastFormatDate) + "\n";
        }

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(dateFormat.format(current))
                .append("(延时" + (current.getTime() - before) + "ms)")
                .append(" PID:" + android.os.Process.myPid())
                .append((threadName != null ? (" TID:" + threadId + " TNAME:" + threadName) : "") + "\n")
                .append(debugTimeTrack == null ? "" : debugTimeTrack)
                .append(TextUtils.isEmpty(TAG) ? "" : ("TAG:" + TAG + "\n"))
                .append("MESSAGE:")
                .append(logMsg);

        // The callback always receives plain text, even when the file gets ciphertext.
        if (callback != null) {
            callback.onLog(logBuilder.toString() + "\n\n");
        }

        String result = null;
        // Debug builds or ENCRYPT off write plain text with a blank-line gap; otherwise the entry
        // becomes SEPARATOR plus ciphertext on one line. With no key, or if encryption throws,
        // null is returned and the logger receives a null message.
        if (BuildUtil.isDebug() || !ENCRYPT) {
            result = logBuilder.toString() + "\n\n";
        } else {
            try {
                if (!TextUtils.isEmpty(config.getKey())) {
                    result = SEPARATOR + CryptoUtil.encrypt(logBuilder.toString(), config.getKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lastFormatDate = current;
        return result;
    }

    public final boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Tasks are dropped silently until init has run.
     */
    public void post(Runnable runnable) {
        if (logger == null || runnable == null || config == null) {
            return;
        }
        taskQueue.offer(runnable);
    }

    public void log(String msg) {
        log(null, msg);
    }

    public void logThrowable(Throwable e) {
        logThrowable("", e);
    }

    public void logThrowable(final String tag, Throwable e) {
        String msg = Log.getStackTraceString(e);
        log(tag, msg);
    }

    /**
     * Synchronized so that handler replacement and queue order stay consistent across callers;
     * entries are written in the order they are offered.
     */
    public synchronized void log(final String tag, final String msg) {
        if (TextUtils.isEmpty(tag)) {
            AppLog.print("", msg);
        } else {
            AppLog.print(tag, msg);
        }
        // Time and thread are captured on the caller's thread, since formatting runs later on
        // LogThread.
        final long time = System.currentTimeMillis();
        final String threadName = Thread.currentThread().getName();
        final long threadId = Thread.currentThread().getId();
        // This is called before the emptiness checks, so the file handler follows a changed log
        // path even for calls that write nothing.
        updateFileHandler();
        if (logger == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (config == null) {
            return;
        }
        String fileName = config.getLogPath();
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        File logFile = new File(fileName);
        // Once the file passes the maximum size, new entries are dropped rather than rotated; a
        // maximum of zero or less means no limit.
        if (config.getMaxFileSize() > 0 && logFile.length() > config.getMaxFileSize()) {
            AppLog.print(TAG, "Log file size exceed limit of max length!");
            return;
        }
        taskQueue.offer(new Runnable() {
            @Override
            public void run() {
                getLogger(LogManager.this).info(formatLog(tag, msg, time, threadName, threadId));
            }
        });
    }

    public final void updateFileHandler() {
        if (config == null) {return;}
        final String fileName = config.getLogPath();
        if (fileName == null) {return;}
        // The handler is rebuilt only when the path changed or the file was deleted, e.g. removed
        // by cleanup.
        if (fileName.equals(logPath) && new File(fileName).exists()) {
            return;
        }

        try {
            logPath = fileName;
            File logDir = new File(fileName).getParentFile();
            if (logDir != null && !logDir.exists()) {
                logDir.mkdirs();
            }
            // The old handler is closed and detached first; otherwise each entry would also go to
            // the previous file.
            if (fileHandler != null) {
                try {
                    fileHandler.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                logger.removeHandler(fileHandler);
            }
            //这里如果是true，就是append；如果是false，就是overwrite.
            fileHandler = new FileHandler(logPath, true);
            fileHandler.setLevel(Level.ALL);
            fileHandler.setFormatter(new Formatter() {

                @Override
                public String format(LogRecord record) {
                    // The message is already fully formatted by formatLog, so the formatter only
                    // adds a line break.
                    return record.getMessage() + "\n";
                }
            });
            logger.addHandler(fileHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setCallback(LogCallback callback) {
        this.callback = callback;
    }

    public String decryptLogs(List<LogItem> logs) {
        if (logger == null || config == null) {
            return null;
        }

        if (logs == null || logs.size() <= 0) {
            return null;
        }

        List<File> logFiles = new ArrayList<>();
        String pathTip = "解密日志文件，需要解密的文件路径为：";
        for (int i = 0; i < logs.size(); i++) {
            if (i != 0) {
                pathTip += ", ";
            }
            pathTip += logs.get(i).getPath();
            if (!TextUtils.isEmpty(logs.get(i).getPath())) {
                logFiles.add(new File(logs.get(i).getPath()));
            } else {
                // Null keeps logFiles the same length and order as logs, so later loops can pair
                // them by index.
                logFiles.add(null);
            }
        }
        String logPath = null;
        getInstance().log(TAG, pathTip);
        for (File file : logFiles) {
            if (file != null && file.exists()) {
                logPath = file.getAbsolutePath();
                break;
            }
        }
        if (logPath == null) {
            getInstance().log(TAG, "所有日志文件都不存在");
            return null;
        }
        // Despite its name, encrypt is used here to map the first existing log path to the output
        // file path; an empty result aborts before any file is touched.
        final String output = config.encrypt(logPath);
        if (TextUtils.isEmpty(output)) {
            getInstance().log(TAG, "日志解密出现异常 日志临时文件为空");
            return null;
        }
        File decryptedLogs = new File(output);
        if (!decryptedLogs.getParentFile().exists()) {
            decryptedLogs.getParentFile().mkdirs();
        }
        // Any earlier output is deleted first, because the loop below only appends.
        if (decryptedLogs.exists()) {
            decryptedLogs.delete();
        }
        try {
            decryptedLogs.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            getInstance().log(TAG, "创建log临时文件失败:" + e.toString());
            return null;
        }

        // In debug builds entries are stored unencrypted, so the raw logs are copied through
        // LogFileWriter instead of being decrypted.
        if (BuildUtil.isDebug()) {
            getInstance().log(TAG, "debug版本不解密");
            LogFileWriter.write(logs, decryptedLogs);
            return output;
        }
        config.setTempPath(output);
        Writer writer = null;
        BufferedReader reader = null;
        // Index i must stay aligned with logs, because logs.get(i) supplies the prefix; that is
        // why empty paths were stored as null rather than dropped.
        for (int i = 0; i < logFiles.size(); i++) {
            final File logFile = logFiles.get(i);
            if (logFile == null || !logFile.exists()) {
                continue;
            }
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(logFile)));
                // The writer is opened in append mode per source file, so every existing file adds
                // its own header and entries to the one output file in list order.
                writer = new FileWriter(decryptedLogs, true);
                writer.append("==========以下日志内容来自：" + logFile.getAbsolutePath() + "==========\n\n");
                String date = logs.get(i).getContent();
                if (date == null) {
                    date = "";
                }
                String line;
                String[] tmp;
                while ((line = reader.readLine()) != null) {
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    }
                    // A line holding SEPARATOR is an encrypted record: formatLog prefixes every
                    // encrypted entry with it, so splitting on it yields one ciphertext per piece
                    // and the leading empty piece is skipped.
                    if (line.contains(SEPARATOR)) {
                        tmp = line.split(SEPARATOR);
                        if (tmp != null) {
                            for (String dec : tmp) {
                                if (TextUtils.isEmpty(dec)) {
                                    continue;
                                }
                                try {
                                    if (!TextUtils.isEmpty(config.getKey())) {
                                        // The per-file content string from the matching LogItem is
                                        // prefixed to every decrypted entry; when no key is
                                        // configured nothing is written for the entry at all.
                                        writer.append(date + CryptoUtil.decrypt(dec, config.getKey()) + "\n\n\n");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    writer.append(date + dec + "\n\n\n");
                                }
                            }
                        }
                    } else {
                        try {
                            if (!TextUtils.isEmpty(config.getKey())) {
                                writer.append(date + CryptoUtil.decrypt(line, config.getKey()) + "\n\n\n");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            writer.append(date + line + "\n\n\n");
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                getInstance().logThrowable(TAG, e);
            } catch (IOException e) {
                e.printStackTrace();
                getInstance().logThrowable(TAG, e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The output is created before the loop, so this fallback runs only if it vanished during
        // decryption.
        if (!decryptedLogs.exists()) {
            LogFileWriter.write(logs, decryptedLogs);
        }
        getInstance().log(TAG, "解密结束 输出路径:" + output);
        config.setDecryptResult(output);
        return output;
    }

    public static Logger getLogger(LogManager logManager) {
        return logManager.logger;
    }

    public static String formatLogFor(LogManager manager, String TAG, String s, long before, String threadName, long threadId) {
        return manager.formatLog(TAG, s, before, threadName, threadId);
    }

    public static LinkedBlockingQueue getTaskQueue(LogManager manager){
        return manager.taskQueue;
    }

    public static class LogItem {

        public String path;
        public String content;

        public LogItem() {
        }

        public LogItem(String path, String content) {
            this.path = path;
            this.content = content;
        }

        public String getPath() {
            return path;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
