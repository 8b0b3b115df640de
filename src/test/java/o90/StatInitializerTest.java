package o90;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.peltelin.driver.util.DriverEventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatInitializerTest {

    /**
     * After the application's start, a page show tracked by the driver app reaches the event hub
     * with the common parameters and its extras, and the hub hands it to the analytics channel.
     */
    @Test
    public void pageShowReachesTheHubAndTheAnalyticsChannel() {
        ShadowLog.clear();
        DriverEventTracker.trackDriverPageShowWithExtras("home", Map.of("from", "push"));

        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        BusinessTrackerHub.Event last = events.get(events.size() - 1);
        assertEquals("kf_page_sw", last.eventId);
        assertEquals("home", last.params.get("page_type"));
        assertEquals("push", last.params.get("from"));
        assertEquals(2, last.params.get("source_type"));

        List<ShadowLog.LogItem> omega = ShadowLog.getLogsForTag("Omega");
        assertEquals(1, omega.size());
        assertTrue(omega.get(0).msg, omega.get(0).msg.contains("kf_page_sw") && omega.get(0).msg.contains("home"));
    }
}
