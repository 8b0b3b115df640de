package crash;

import android.content.Context;

import com.didichuxing.dfbasesdk.crash.UploadService;

public class CrashHandlerInstaller {
    /**
     * Replaces any previously installed default handler; the earlier one is not chained.
     */
    public static void install(final Context context, final String key, final ExceptionReporter reporter) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // The report is built and handed to the upload service before the reporter's own
                // handler runs, so it is produced even if that handler ends the process.
                String report = reporter.buildReport(ex);
                UploadService.upload(context, key, report);
                reporter.uncaughtException(thread, ex);
            }
        });
    }
}
