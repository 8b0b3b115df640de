package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionLogTest {

    @After
    public void tearDown() {
        PermissionLog.setLogEnabled(true);
        PermissionLog.setStackTraceEnabled(false);
        PermissionLog.setTag("Permission_log");
    }

    /** The sdk* methods log under the library tag at their level; the switch turns them off. */
    @Test
    public void sdkLinesGoOutUnderTheTagWhileEnabled() {
        ShadowLog.clear();
        PermissionLog.sdkInfo("granted camera");
        PermissionLog.sdkWarn("denied mic");
        PermissionLog.sdkDebug("asking 50%");
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("Permission_log");
        assertEquals(3, lines.size());
        assertEquals(Log.INFO, lines.get(0).type);
        assertEquals("granted camera", lines.get(0).msg);
        assertEquals(Log.WARN, lines.get(1).type);
        assertEquals("denied mic", lines.get(1).msg);
        assertEquals(Log.DEBUG, lines.get(2).type);
        assertEquals("asking 50%", lines.get(2).msg);
        assertTrue(ShadowLog.getLogsForTag("%s").isEmpty());

        ShadowLog.clear();
        PermissionLog.setLogEnabled(false);
        PermissionLog.sdkInfo("x");
        PermissionLog.sdkWarn("x");
        // the tag-taking level methods end in an empty body, whatever the switches say
        PermissionLog.setStackTraceEnabled(true);
        PermissionLog.info("T", "x");
        PermissionLog.error("T", "x");
        PermissionLog.info("x");
        assertTrue(ShadowLog.getLogs().isEmpty());
    }
}
