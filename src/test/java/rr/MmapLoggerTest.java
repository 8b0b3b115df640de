package rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.logging.Level;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zr.FileUtil;

/** The mmap logger: writes queued logs to the day's file while its switch is on; a remote switch change is stored for the next launch; failed writes are reported. */
@RunWith(RobolectricTestRunner.class)
public class MmapLoggerTest {
    Application app;
    ApolloImpl store;
    Map<String, ToggleImpl> shipped;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("logging_switch", Context.MODE_PRIVATE);
    }

    private static String waitForFile(File f) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            if (f.exists() && f.length() > 0) {
                return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            Thread.sleep(20);
        }
        return "";
    }

    @Test
    public void writesWhileOnAndStoresRemoteSwitchForNextLaunch() throws Exception {
        MmapLogger logger = MmapLogger.getInstance();
        logger.init(app);
        assertTrue(logger.isMmapEnabled());
        logger.logWithArgs("fare %d", "main", Level.INFO, "order", new Object[]{12});
        logger.logSimple("", "main", Level.INFO, "order");
        File file = new File(logger.getLogDir(), "mmap_" + FileUtil.dayOf(new Date()) + ".log");
        String text = waitForFile(file);
        assertTrue(text, text.endsWith("main/order: fare 12\n"));
        assertEquals(1, text.split("\n").length);
        assertEquals(Long.valueOf(file.length()), logger.getCacheFileSizes().get(file.getPath()));

        // the remote switch goes off: stored for the next launch
        store.toggles = ApolloImpl.parse("{}");
        logger.setOnOffChanged();
        assertFalse(prefs().getBoolean("mmap_switch", true));

        MmapLogger next = new MmapLogger();
        next.init(app);
        assertFalse(next.isMmapEnabled());
        assertNull(next.writer);
        // the loaded toggles are applied again at start, so the switch stays off while the toggle is off
        assertFalse(prefs().getBoolean("mmap_switch", true));
        store.toggles = ApolloImpl.parse("{\"logging_mmap_write\": 1}");
        next.setOnOffChanged();
        assertTrue(prefs().getBoolean("mmap_switch", false));

        ShadowLog.clear();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("Omega").stream().anyMatch(l -> l.msg.contains("tech_logging_mmap_switch")));

        logger.clearCache();
        assertFalse(file.exists());
    }

    @Test
    public void onlyFailedWriteStatusesAreReported() {
        ShadowLog.clear();
        MmapLogger.onLogWriteStatus("20260101", vr.CLoggerStatus.CLOGGER_WRITE_SUCCESS);
        MmapLogger.onLogWriteStatus("20260101", vr.CLoggerStatus.CLOGGER_OPEN_SUCCESS);
        assertEquals(0, ShadowLog.getLogsForTag("Omega").size());
        MmapLogger.onLogWriteStatus("20260101", vr.CLoggerStatus.CLOGGER_WRITE_FAIL_MAXFILE);
        assertEquals(1, ShadowLog.getLogsForTag("Omega").size());
        assertTrue(ShadowLog.getLogsForTag("Omega").get(0).msg.contains("-4030"));
    }
}
