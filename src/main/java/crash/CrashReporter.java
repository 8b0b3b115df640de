package crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's reporter for uncaught exceptions: the report names the time, thread, app version and
 * device and holds the stack trace; the exception then goes on to the handler that was the
 * default when this reporter was made (the runtime's, which ends the process).
 */
public class CrashReporter implements ExceptionReporter {

    public static Thread.UncaughtExceptionHandler installedHandler;
    public static CrashReporter installedReporter;

    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashReporter(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    /**
     * Installs a reporter at application start; reports are kept under the package name.
     */
    public static synchronized void install(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // installed again in the same process (a new application): the new reporter takes the
        // old one's place instead of chaining to it
        Thread.UncaughtExceptionHandler previous =
                current != null && current == installedHandler ? installedReporter.previous : current;
        CrashReporter reporter = new CrashReporter(context, previous);
        CrashHandlerInstaller.install(context, context.getPackageName(), reporter);
        installedHandler = Thread.getDefaultUncaughtExceptionHandler();
        installedReporter = reporter;
    }

    @Override
    public String buildReport(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        sb.append("time: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())).append('\n');
        sb.append("thread: ").append(Thread.currentThread().getName()).append('\n');
        sb.append("app: ").append(context.getPackageName()).append(' ').append(versionName()).append('\n');
        sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" sdk ").append(Build.VERSION.SDK_INT).append('\n');
        StringWriter trace = new StringWriter();
        if (ex != null) {
            ex.printStackTrace(new PrintWriter(trace));
        }
        sb.append(trace);
        return sb.toString();
    }

    public String versionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionName);
        } catch (Exception e) {
            return "unknown";
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, ex);
        }
    }
}
