package kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NativeLoaderTest {

    /**
     * A library the system can't find is tried from the app's native library dir; when it isn't there
     * nothing is reported, when the file there can't be loaded the failure is reported.
     */
    @Test
    public void fallbackToTheAppLibraryDir() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "lib");
        dir.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = dir.getPath();
        NativeLoader.sContext = app;
        ShadowLog.clear();

        NativeLoader.loadLibrary("absentwm");
        assertTrue(ShadowLog.getLogsForTag("Reporter").isEmpty());

        try (FileOutputStream out = new FileOutputStream(new File(dir, "libbrokenwm.so"))) {
            out.write("not a library".getBytes());
        }
        NativeLoader.loadLibrary("brokenwm");
        assertEquals(1, ShadowLog.getLogsForTag("Reporter").size());
        NativeLoader.sContext = null;
    }

    /** One event passes per interval and is counted; the rest in the interval are throttled. */
    @Test
    public void rateLimiterLetsOnePerInterval() {
        RateLimiter limiter = new RateLimiter(60_000);
        assertFalse(limiter.isThrottled());
        assertTrue(limiter.isThrottled());
        assertEquals(1, limiter.getCount());
        limiter.lastTime = System.currentTimeMillis() - 60_001;
        assertFalse(limiter.isThrottled());
        assertEquals(2, limiter.getCount());
    }

    /** An error or info report flushes the tracker when one is set. */
    @Test
    public void reportsFlushTheTracker() {
        int[] flushes = {0};
        jz.Reporter.getInstance().setTracker(() -> flushes[0]++);
        ReportHelper.error("decode failed");
        ReportHelper.info("loaded");
        jz.Reporter.getInstance().setTracker(null);
        ReportHelper.error("no tracker");
        assertEquals(2, flushes[0]);
    }
}
