package kickoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.BusinessTrackerHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A kickoff is reported with its scene and params (a null params key included); login completion has its own event. */
@RunWith(RobolectricTestRunner.class)
public class KickoffTrackerTest {

    @Test
    public void kickoffAndLoginEvents() {
        KickoffTracker.reportKickoff(3, null);
        KickoffTracker.reportLogin();
        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        BusinessTrackerHub.Event kickoff = events.get(events.size() - 2);
        assertEquals("tech_kickoff_report", kickoff.eventId);
        assertEquals(3, kickoff.params.get("scene"));
        assertTrue(kickoff.params.containsKey("params"));
        assertEquals("hh_driver_login_en", events.get(events.size() - 1).eventId);
    }
}
