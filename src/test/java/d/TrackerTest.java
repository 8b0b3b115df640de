package d;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    /** A single key/value is tracked as the event's one attribute. */
    @Test
    public void trackOnePair() throws Exception {
        ShadowLog.clear();
        Tracker.track(AoeConstants.EVENT_INIT, AoeConstants.KEY_CPU_RATE, "12");
        JSONObject event = new JSONObject(ShadowLog.getLogsForTag("Omega").get(0).msg);
        assertEquals("aoe_event_init", event.getString("eventId"));
        assertEquals("12", event.getJSONObject("attrs").getString("cpu"));
        assertEquals(1, event.getJSONObject("attrs").length());
    }
}
