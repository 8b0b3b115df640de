package crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The application installs the crash handler at start: an uncaught exception is written as a
 * report and then handed to the handler that was the default before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsReportedThenPassedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler atStart = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashReporter.installedHandler, atStart);

        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            // installed again (as a new start would) it chains to the handler found, once
            CrashReporter.install(app);
            CrashReporter.install(app);
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            IllegalStateException boom = new IllegalStateException("boom in test");
            handler.uncaughtException(Thread.currentThread(), boom);

            assertEquals(1, passedOn.size());
            assertSame(boom, passedOn.get(0));
            File[] reports = new File(app.getFilesDir(), "dfbase_crash").listFiles();
            assertNotNull(reports);
            assertEquals(1, reports.length);
            assertTrue(reports[0].getName().startsWith(app.getPackageName()));
            String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(report.contains("IllegalStateException: boom in test"));
            assertTrue(report.contains("at crash.CrashHandlerTest"));
            assertTrue(report.contains("app: " + app.getPackageName()));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(atStart);
        }
    }
}
