package iy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.tools.performance.launch.LaunchMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stages, extras and providers marked through LaunchTracker go out in one launch event. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTrackerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launchReportCarriesStagesExtrasAndParams() {
        LaunchTracker.initBubble();
        LaunchTracker.markStage("application", 120);
        LaunchTracker.markStage("splash", 80);
        LaunchTracker.markStage("splash", 90);
        LaunchTracker.markStage("broken", -5);
        Map<String, Object> extras = new HashMap<>();
        extras.put("city", 1);
        extras.put("none", null);
        LaunchTracker.reportLaunchExtras(extras);
        LaunchTracker.addParamsProvider(() -> Collections.singletonMap("order", "o1"));
        LaunchTracker.addParamsProvider(() -> {
            throw new IllegalStateException("not ready");
        });

        Map<String, Object> sent = LaunchMonitor.reportLaunch();
        Map<String, Object> stages = (Map<String, Object>) sent.get(LaunchConstants.LAUNCH_STAGES);
        assertEquals(2, stages.size());
        assertEquals(90L, stages.get("splash"));
        assertEquals(210L, sent.get(LaunchConstants.LAUNCH_STAGES_TOTAL_DURATION));
        assertEquals(Collections.singletonMap("city", 1), sent.get(LaunchConstants.LAUNCH_EXTRAS));
        assertEquals("o1", ((Map<String, Object>) sent.get(LaunchConstants.LAUNCH_BUSINESS_PARAMS)).get("order"));
        assertTrue(sent.containsKey(LaunchConstants.LAUNCH_TOTAL_COST));
        assertTrue(ShadowLog.getLogsForTag("Omega").stream().anyMatch(l -> l.msg.contains(LaunchConstants.KEY_LAUNCH)));

        // a business-decided launch reports its cost under the customised key; a new launch starts empty
        LaunchTracker.setBusinessLaunch();
        sent = LaunchMonitor.reportLaunch();
        assertTrue(sent.containsKey(LaunchConstants.LAUNCH_BUSINESS_COST));
        assertFalse(sent.containsKey(LaunchConstants.LAUNCH_TOTAL_COST));
        LaunchTracker.initBubble();
        assertTrue(((Map<?, ?>) LaunchMonitor.reportLaunch().get(LaunchConstants.LAUNCH_STAGES)).isEmpty());
    }
}
