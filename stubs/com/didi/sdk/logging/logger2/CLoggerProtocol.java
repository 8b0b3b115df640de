// Stand-in for the logging SDK's native (C) record logger: buffers records and appends them as text lines to <logDir>/<prefix>.log.
package com.didi.sdk.logging.logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import vr.CLoggerCallback;
import vr.CLoggerStatus;
import vr.ICLogger;

public final class CLoggerProtocol implements ICLogger {
    private static final CLoggerProtocol INSTANCE = new CLoggerProtocol();

    private CLoggerCallback callback;
    private File logFile;
    private boolean flushSync;
    private final StringBuilder buffer = new StringBuilder();

    public static boolean isAvailable() {
        return true;
    }

    public static CLoggerProtocol getInstance() {
        return INSTANCE;
    }

    private void status(String func, int status) {
        CLoggerCallback cb = callback;
        if (cb != null) {
            cb.onStatus(func, status);
        }
    }

    @Override
    public synchronized void setCallback(CLoggerCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void init(String namePrefix, String cacheDirPath, String logDirPath, String logLevel, String compressType) {
        File dir = logDirPath == null ? null : new File(logDirPath);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            status(CLoggerStatus.CLOGGER_OPEN_STATUS, CLoggerStatus.CLOGGER_OPEN_FAIL_IO);
            return;
        }
        status(CLoggerStatus.CLOGGER_INIT_STATUS, CLoggerStatus.CLOGGER_INIT_SUCCESS_MEMORY);
        logFile = new File(dir, (namePrefix == null ? "clogger" : namePrefix) + ".log");
        status(CLoggerStatus.CLOGGER_OPEN_STATUS, CLoggerStatus.CLOGGER_OPEN_SUCCESS);
    }

    @Override
    public synchronized void setFlushSync(boolean flushSync) {
        this.flushSync = flushSync;
    }

    @Override
    public void setDecryptKey(String decryptKey) {
        // records are kept as given (the encrypted form when the caller encrypted it)
    }

    @Override
    public synchronized void exportLog(String clientId, String outPath, int beginIndex) {
        flush();
        if (logFile == null || !logFile.exists() || outPath == null) {
            return;
        }
        try (InputStream in = new FileInputStream(logFile); OutputStream out = new FileOutputStream(outPath)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            status(CLoggerStatus.CLOGGER_OPEN_STATUS, CLoggerStatus.CLOGGER_OPEN_FAIL_IO);
        }
    }

    @Override
    public synchronized void writeRecord(String clientId, String time, String func, String tag, String level,
                                         long threadId, String encryptMsg, String rawMsg, int radioState) {
        if (logFile == null) {
            status(CLoggerStatus.CLOGGER_OPEN_STATUS, CLoggerStatus.CLOGGER_OPEN_FAIL_NOINIT);
            return;
        }
        String msg = encryptMsg != null && !encryptMsg.isEmpty() ? encryptMsg : rawMsg;
        if (msg == null) {
            status(CLoggerStatus.CLOGGER_WRITE_STATUS, CLoggerStatus.CLOGGER_WRITE_FAIL_PARAM);
            return;
        }
        buffer.append(time).append(' ').append(level).append(' ').append(tag).append(" [").append(threadId)
                .append("] ").append(func).append(": ").append(msg).append('\n');
        if (flushSync) {
            flush();
        }
        status(CLoggerStatus.CLOGGER_WRITE_STATUS, CLoggerStatus.CLOGGER_WRITE_SUCCESS);
    }

    @Override
    public synchronized void flush() {
        if (logFile == null || buffer.length() == 0) {
            return;
        }
        try (OutputStream out = new FileOutputStream(logFile, true)) {
            out.write(buffer.toString().getBytes(StandardCharsets.UTF_8));
            buffer.setLength(0);
        } catch (IOException e) {
            status(CLoggerStatus.CLOGGER_WRITE_STATUS, CLoggerStatus.CLOGGER_WRITE_FAIL_JNI);
        }
    }
}
