// Stand-in for the native record writer: appends plain-text records to the file it opened in its log directory.
package clogger;

import com.didi.sdk.logging.Type;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vr.CLoggerCallback;
import vr.CLoggerStatus;

public final class CLogger {
    private static final CLogger INSTANCE = new CLogger();

    private CLoggerCallback callback;
    private String logDir;
    private boolean encrypt;
    private Writer out;

    public static CLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void setCallback(CLoggerCallback callback) {
        this.callback = callback;
    }

    public synchronized void init(String packageName, String logDir, String processName, String tag, String defaultTag) {
        this.logDir = logDir;
        status(CLoggerStatus.CLOGGER_INIT_STATUS, logDir != null
                ? CLoggerStatus.CLOGGER_INIT_SUCCESS_MEMORY : CLoggerStatus.CLOGGER_INIT_FAIL_NOCACHE);
    }

    /** Kept only: this stand-in has no key and writes plain text. */
    public synchronized void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    /** Closes the open file and opens (appends to) the named one in the log directory. */
    public synchronized void openFile(String name) {
        closeQuietly();
        if (logDir == null) {
            status(CLoggerStatus.CLOGGER_OPEN_STATUS, CLoggerStatus.CLOGGER_OPEN_FAIL_NOINIT);
            return;
        }
        try {
            File dir = new File(logDir);
            dir.mkdirs();
            out = new OutputStreamWriter(new FileOutputStream(new File(dir, name), true), StandardCharsets.UTF_8);
            status(CLoggerStatus.CLOGGER_OPEN_STATUS, CLoggerStatus.CLOGGER_OPEN_SUCCESS);
        } catch (IOException e) {
            out = null;
            status(CLoggerStatus.CLOGGER_OPEN_STATUS, CLoggerStatus.CLOGGER_OPEN_FAIL_IO);
        }
    }

    public void write(Type type, String content, int flag) {
        append(content);
    }

    public void writeFormatted(Type type, String tag, String pid, String tid, String threadName, long time,
                               String content, String level, int flag) {
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
        append(stamp + " " + level + " " + pid + "-" + tid + " [" + threadName + "] " + tag + ": " + content);
    }

    public void write(String buffer, String content, int flag) {
        append("[" + buffer + "] " + content);
    }

    public synchronized void flush() {
        if (out != null) {
            try {
                out.flush();
            } catch (IOException e) {
                status(CLoggerStatus.CLOGGER_WRITE_STATUS, CLoggerStatus.CLOGGER_WRITE_FAIL_PARAM);
            }
        }
    }

    private synchronized void append(String line) {
        if (out == null || line == null) {
            status(CLoggerStatus.CLOGGER_WRITE_STATUS, CLoggerStatus.CLOGGER_WRITE_FAIL_PARAM);
            return;
        }
        try {
            out.write(line);
            out.write('\n');
        } catch (IOException e) {
            status(CLoggerStatus.CLOGGER_WRITE_STATUS, CLoggerStatus.CLOGGER_WRITE_FAIL_PARAM);
        }
    }

    private void closeQuietly() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }

    private void status(String func, int code) {
        CLoggerCallback cb = callback;
        if (cb != null) {
            cb.onStatus(func, code);
        }
    }
}
