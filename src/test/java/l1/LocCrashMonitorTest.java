package l1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LocCrashMonitorTest {

    private final ApolloImpl store = (ApolloImpl) Apollo.apollo;
    private final Map<String, ToggleImpl> shipped = store.toggles;

    @After
    public void tearDown() {
        store.toggles = shipped;
        LocCrashMonitor.sampleRate = LocCrashMonitor.SAMPLE_RATE_UNSET;
    }

    /**
     * A crash is reported with the device model only when the upload switch is on with a sample
     * above 0; the rate is read once and kept.
     */
    @Test
    public void crashIsReportedPerTheSampledSwitch() {
        LocCrashMonitor.trackCrash("flp_v3_work_thread", "trace-off");
        assertTrue(reports().isEmpty());

        LocCrashMonitor.sampleRate = LocCrashMonitor.SAMPLE_RATE_UNSET;
        store.toggles = ApolloImpl.parse("{\"" + LocCrashMonitor.UPLOAD_CONTROL_KEY + "\": {\"allow\": 1, \"params\": {\"sample\": 1000}}}");
        LocCrashMonitor.trackCrash("flp_v3_work_thread", "trace-1");
        List<String> reports = reports();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).contains("trace-1") && reports.get(0).contains("device_model"));

        // the rate stays as first read, even when the switch changes
        store.toggles = shipped;
        LocCrashMonitor.trackCrash("eskf_work_thread", "trace-2");
        assertEquals(2, reports().size());

        LocCrashMonitor.sampleRate = LocCrashMonitor.SAMPLE_RATE_UNSET;
        store.toggles = ApolloImpl.parse("{\"" + LocCrashMonitor.UPLOAD_CONTROL_KEY + "\": {\"allow\": 1, \"params\": {\"sample\": 0}}}");
        LocCrashMonitor.trackCrash("eskf_work_thread", "trace-3");
        assertEquals(2, reports().size());
    }

    private static List<String> reports() {
        return ShadowLog.getLogsForTag("Omega").stream().map(l -> l.msg)
                .filter(m -> m.contains(LocCrashMonitor.OG_LOC_CRASH_MONITOR)).collect(Collectors.toList());
    }
}
