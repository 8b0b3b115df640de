package rr;

import com.didi.sdk.logging.logger2.action.LoggerAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Queue;

import zr.FileUtil;

/** A writer thread: on each wake-up it drains the queued actions and appends their lines to the day's file. */
public class LogWriter {
    private final Queue<LoggerAction> queue;
    private final Object lock = new Object();
    private boolean signalled;

    public LogWriter(Queue<LoggerAction> queue) {
        this.queue = queue;
        Thread t = new Thread(this::loop, "logging-mmap-writer");
        t.setDaemon(true);
        t.start();
    }

    public void wakeUp() {
        synchronized (lock) {
            signalled = true;
            lock.notifyAll();
        }
    }

    private void loop() {
        while (true) {
            synchronized (lock) {
                while (!signalled) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                signalled = false;
            }
            drain();
        }
    }

    /** Writes what is queued now; a failed write is reported with the day it was for. */
    public void drain() {
        StringBuilder lines = new StringBuilder();
        LoggerAction action;
        while ((action = queue.poll()) != null) {
            String line = action.format();
            if (line != null) {
                lines.append(line).append('\n');
            }
        }
        if (lines.length() == 0) {
            return;
        }
        String day = FileUtil.dayOf(new Date());
        File dir = MmapLogger.getInstance().getLogDir();
        synchronized (LogWriter.class) {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, "mmap_" + day + ".log"), true)) {
                out.write(lines.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                MmapLogger.onLogWriteStatus(day, vr.CLoggerStatus.CLOGGER_OPEN_FAIL_IO);
            }
        }
    }
}
