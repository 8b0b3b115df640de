package logger;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RestrictTo;

import clogger.CLogger;
import vr.CLoggerCallback;

import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.LoggerConfig;
import com.didi.sdk.logging.LoggerConfigProvider;
import com.didi.sdk.logging.Type;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didi.sdk.logging.logger2.action.WriteBytesAction;
import com.didi.sdk.logging.logger2.action.WriteFormatAction;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import util.LogUtil2;

/**
 * Owns one background thread, started from the constructor, that runs queued logger actions one at
 * a time in queue order.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogWorker {
    // Drains the action queue and waits on the lock while it is empty.
    public final Runnable workerTask = new Runnable() {
        @Override
        public void run() {
            while(running) {

                // Each action runs while holding the lock, so processAction and the writer state
                // it touches are only used by this one thread.
                synchronized (lock) {
                    waiting = true;
                    try {
                        LoggerAction action;
                        if (actionQueue != null) {
                            action = actionQueue.poll();
                        } else {
                            action = null;
                        }

                        if (action == null) {
                            waiting = false;
                            // wait() releases the lock while the queue is empty, so stop() and
                            // wake() can take it and call notify.
                            lock.wait();
                            waiting = true;
                        } else {
                            long time = SystemClock.uptimeMillis();

                            processAction(action);

                            LogUtil2.debug("do action time: " + (SystemClock.uptimeMillis() - time));
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt only ends this wait; the loop then checks running again and
                        // either stops or keeps draining.
                        waiting = false;
                    }
                }
            }
        }
    };

    /**
     * Milliseconds measured on uptimeMillis, counted from when the record writer was set up in
     * processAction.
     */
    public static final int CLOSE_DELAY_MS = 2000;
    public volatile boolean waiting;
    public final Object lock = new Object();
    public volatile boolean running = true;
    public CLogger recordWriter;
    public boolean consoleEnabled;
    public boolean fileEnabled;
    public String packageName;
    public String logDirPath;
    public String processName;
    public String defaultTag = StringDecryptor.decrypt("+8at/cgV10ipDyx8W4Chrw==");
    public boolean encrypt;
    /**
     * Holds 1 or 0, taken from the boolean write flag in loadConfig, and is passed as is to every
     * record writer call.
     */
    public int writeFlag;
    public int consoleLevel;
    public int fileLevel;

    public LogFileManager fileWriter;
    public long openTime = 0;
    public boolean cleared = false;
    public File logFile;
    public final ConcurrentLinkedQueue<LoggerAction> actionQueue;

    /**
     * Settings are loaded before the thread starts, so the first action already sees them.
     */
    public LogWorker(ConcurrentLinkedQueue<LoggerAction> queue) {

        this.actionQueue = queue;

        loadConfig();

        startWorker();
    }

    public final void writeContent(LoggerAction loggerAction) {
        // Level must be checked first because its numeric value is read right after.
        if (loggerAction.getLevel() == null || !loggerAction.isValid()) {
            return;
        }

        int level = loggerAction.getLevel().level;

        String content = loggerAction.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Console output needs the record writer, which exists only after processAction has set it
        // up once.
        if (consoleEnabled && level >= consoleLevel && recordWriter != null) {
            recordWriter.write(loggerAction.getType(), content, writeFlag);
        }

        if (fileEnabled && level >= fileLevel) {
            validateRecord(loggerAction.getLevel(), loggerAction.getTag(), content);
        }
    }

    public final void flushRecords() {
        if (recordWriter != null) {
            recordWriter.flush();
        }
    }

    public final void validateRecord(Level level, String tag, String content) {
        if (level == null || TextUtils.isEmpty(tag) || TextUtils.isEmpty(content)) {
            return;
        }

        switch (level) {
            case TRACE:
                break;
            case DEBUG:
                break;
            case INFO:
                break;
            case WARN:
                break;
            case ERROR:
                break;
        }
    }

    public final void writeFormat(LoggerAction action) {
        if (action instanceof WriteFormatAction) {
            WriteFormatAction fAction = (WriteFormatAction) action;

            if (fAction.getLevel() == null || TextUtils.isEmpty(fAction.log)) {
                return;
            }

            int level = fAction.getLevel().level;

            String content = fAction.getContent();
            if (TextUtils.isEmpty(content)) {
                return;
            }

            if (consoleEnabled && level >= consoleLevel && recordWriter != null) {
                // Pid and tid are passed to the record writer as decimal strings.
                recordWriter.writeFormatted(fAction.getType(), fAction.getTag(), String.valueOf(fAction.pid), String.valueOf(fAction.tid), fAction.tnm, fAction.time, content, fAction.getLevel().name, writeFlag);
            }

            if (fileEnabled && level >= fileLevel) {
                validateRecord(fAction.getLevel(), fAction.getTag(), content);
            }
        }
    }

    public final void writeBytes(LoggerAction action) {
        if(action instanceof WriteBytesAction) {

            WriteBytesAction bytesAction =
                    (WriteBytesAction) action;

            if(recordWriter != null)
            recordWriter.write(bytesAction.buffer, bytesAction.getContent(), writeFlag);
        }
    }

    public final void processAction(LoggerAction action) {
        if (action == null || !action.isValid()){
            return;
        }

        // The record writer is set up on the first valid action, not in the constructor, so it is
        // created on the worker thread.
        if (recordWriter == null) {
            recordWriter = CLogger.getInstance();
            recordWriter.setCallback(new CLoggerCallback() {
                @Override
                public void onStatus(String msg, int lineCount) {
                    NativeLogReporter.report(msg, lineCount);
                }
            });
            // Empty means the decrypt call failed, because it returns an empty string on any
            // exception.
            if (TextUtils.isEmpty(defaultTag)) {
                defaultTag = LoggerStrings.Decoder.decode("+8at/cgV10ipDyx8W4Chrw==");
            }
            String name = LoggerContext.getInstance().getProcessName();
            if (TextUtils.isEmpty(name)) {
                // With no process name, "main" is used, and the same name is later given to the
                // file manager.
                name = "main";
            }
            processName = name;
            LogUtil2.debug("mPrecessName： " + processName);
            // The default tag is passed for both tag arguments.
            recordWriter.init(packageName, logDirPath, processName, defaultTag, defaultTag);
            recordWriter.setEncrypt(encrypt);

            openTime = SystemClock.uptimeMillis();

        }

        // This must come after the record writer setup, because the file manager needs
        // processName.
        if (fileWriter == null) {
            fileWriter = new TypedLogFileManager(Type.LOGBACK, processName);
            fileWriter.setStartTime(System.currentTimeMillis());
        }

        if (logFile == null) {
            logFile = new File(fileWriter.getFilePath());
        }

        // Once the writer has been closed, the open one is closed again before the file is
        // switched, and then the record writer is pointed at the new file name.
        if(fileWriter.needsNewFile(logFile)) {
            if (cleared) {
                closeWriter();
            }

            logFile = new File(fileWriter.getFilePath());

            recordWriter.openFile(logFile.getName());

            LogUtil2.debug("Open File: " + logFile.getName());
        }

        // Closes the file writer once, after the record writer has been open for the delay.
        if (cleared == false && SystemClock.uptimeMillis() - openTime > CLOSE_DELAY_MS && openTime > 0) {
            closeWriter();
            cleared = true;
        }

        // Actions of any other kind still run the setup and file checks above, but write nothing.
        if (action.getAction() == LoggerAction.Action.WRITE_FORMAT) {
            writeFormat(action);
        } else if (action.getAction() == LoggerAction.Action.WRITE_BYTES) {
            writeBytes(action);
        } else if (action.getAction() == LoggerAction.Action.WRITE_MAP || action.getAction() == LoggerAction.Action.WRITE_CONTENT) {
            writeContent(action);
        } else if (action.getAction() == LoggerAction.Action.FLUSH) {
            flushRecords();
        }
    }

    public final void startWorker() {
        Thread workerThread = new Thread(workerTask);
        workerThread.setName("logger2-thread");
        workerThread.start();
    }

    public void stop() {
        running = false;

        if(!waiting) {

            synchronized (lock) {

                lock.notify();
            }
        }
    }

    public void wake() {

        if(waiting == false) {

            synchronized (lock) {
                lock.notify();
            }
        }
    }

    public final void loadConfig() {
        packageName = LoggerContext.getInstance().getPackageName();
        File logDir = LoggerContext.getInstance().getLogDir();
        if (logDir != null) {
            logDirPath = logDir.getPath();
        }
        LoggerConfig logConfig = LoggerConfigProvider.getConfig();
        encrypt = logConfig.isEncrypt();
        writeFlag = logConfig.getWriteFlag() ? 1 : 0;
        consoleLevel = logConfig.getConsoleLevel().level;
        fileLevel = logConfig.getFileLevel().level;
        Boolean fileConfig = logConfig.getFileEnabled();
        Boolean consoleConfig = logConfig.getConsoleEnabled();
        boolean isDebug = LoggerContext.getInstance().isDebug();
        // Console is enabled when set explicitly, or when neither flag is set. For example, if
        // only the file flag is set, the console stays off.
        if (consoleConfig == null) {
            consoleEnabled = fileConfig == null;
        } else {
            consoleEnabled = consoleConfig;
        }
        if (fileConfig == null) {
            // File output defaults to the debug flag only when both flags are unset. If only the
            // console flag is set, file output stays off.
            fileEnabled = consoleConfig == null ? isDebug : false;
        } else {
            fileEnabled = fileConfig;
        }
    }

    /**
     * Callers must make sure fileWriter is not null. In this class that holds only after
     * processAction has created it.
     */
    public final void closeWriter() {
        fileWriter.close();
    }

    // Decodes an obfuscated string: the stored key decrypts the real RC4 key, which then decrypts the input.
    public static class StringDecryptor {
        public static String KEY = "DKrW9F9rh1oAHKf6";
        public static String ALGORITHM = "ARCFOUR";

        /**
         * Returns an empty string if decoding or decryption throws, and never returns null.
         */
        public static String decrypt(String encrypt) {
            try {
                Cipher cipher = Cipher.getInstance(ALGORITHM);
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(), ALGORITHM));

                byte[] keyEnc = Base64.decode("Jvjd0+0C6wPyUUkARsSLEQ==", Base64.DEFAULT);
                byte[] key = cipher.doFinal(keyEnc);

                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
                byte[] strEnc = Base64.decode(encrypt, Base64.DEFAULT);
                byte[] clear = cipher.doFinal(strEnc);
                // The result is decoded with the platform default charset.
                return new String(clear);
            } catch (Exception ignore) {
            }
            return "";
        }
    }
}
