package logger;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.didi.sdk.business.api.AppHolder;

import java.io.File;

/**
 * What the log writer needs to know of the app: package, process name, log directory
 * (files/logs) and debug flag. Taken from the application the business layer holds.
 */
public final class LoggerContext {

    private static final LoggerContext INSTANCE = new LoggerContext();

    private LoggerContext() {
    }

    public static LoggerContext getInstance() {
        return INSTANCE;
    }

    private Context context() {
        Application app = AppHolder.getInstance().getApplication();
        return app;
    }

    public String getPackageName() {
        Context c = context();
        return c == null ? null : c.getPackageName();
    }

    /** The process name; null when the application is not there yet. */
    public String getProcessName() {
        return context() == null ? null : Application.getProcessName();
    }

    /** files/logs of the app; null without the application. */
    public File getLogDir() {
        Context c = context();
        return c == null ? null : new File(c.getFilesDir(), "logs");
    }

    public boolean isDebug() {
        Context c = context();
        return c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
