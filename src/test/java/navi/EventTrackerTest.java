package navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Sampling by percent and permille at its bounds; a built event is tracked with its attributes. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void samplesAtTheBoundsAndTracksTheBuiltEvent() throws Exception {
        assertFalse(EventTracker.isSampled(0));
        assertTrue(EventTracker.isSampled(100));
        assertFalse(EventTracker.isSampledPermille(-3));
        assertTrue(EventTracker.isSampledPermille(1000));

        EventTracker.createEvent("nav_test_event").putAttr("step", 2).putAttr("step", 3).track();

        JSONObject attrs = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            JSONObject event = new JSONObject(item.msg);
            if ("nav_test_event".equals(event.getString("eventId"))) {
                attrs = event.getJSONObject("attrs");
            }
        }
        assertEquals(3, attrs.getInt("step"));
    }
}
