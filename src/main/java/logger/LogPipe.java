package logger;

import android.app.Application;
import android.util.Log;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didi.sdk.logging.logger2.action.WriteFormatAction;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Carries the app's log lines to the log writer: one queue drained by one LogWorker, made once
 * the application is there (lines logged before that stay in logcat only). Each line is flushed
 * to the day's file under files/logs.
 */
public final class LogPipe {

    private static LogWorker worker;
    private static ConcurrentLinkedQueue<LoggerAction> queue;
    private static Application boundApp;

    private LogPipe() {
    }

    /** Queues one line at the android.util.Log priority it was logged with. */
    public static void offer(int priority, String tag, String text) {
        ConcurrentLinkedQueue<LoggerAction> q;
        LogWorker w;
        synchronized (LogPipe.class) {
            if (!bind()) {
                return;
            }
            q = queue;
            w = worker;
        }
        q.add(new WriteFormatAction(level(priority), tag, text));
        q.add(new LoggerAction(LoggerAction.Action.FLUSH, null, null, null));
        w.wake();
    }

    /** A worker for the application now held; a new application gets a new worker. */
    private static boolean bind() {
        Application app = AppHolder.getInstance().getApplication();
        if (app == null) {
            return false;
        }
        if (app != boundApp) {
            if (worker != null) {
                worker.stop();
            }
            queue = new ConcurrentLinkedQueue<>();
            worker = new LogWorker(queue);
            boundApp = app;
        }
        return true;
    }

    static Level level(int priority) {
        if (priority <= Log.DEBUG) {
            return Level.DEBUG;
        } else if (priority == Log.INFO) {
            return Level.INFO;
        } else if (priority == Log.WARN) {
            return Level.WARN;
        }
        return Level.ERROR;
    }
}
