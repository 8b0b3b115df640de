package l3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The answer to a re-route after leaving the route is reported with its index, route, result and time taken. */
@RunWith(RobolectricTestRunner.class)
public class YawRouteTrackerTest {

    @Test
    public void reportsTheAnswerWithTheTimeSinceTheTrigger() throws Exception {
        YawRouteTracker tracker = new YawRouteTracker();
        tracker.markTrigger(4);
        Thread.sleep(5);
        tracker.onReceived("route-9", false, "timeout");

        JSONObject attrs = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            JSONObject event = new JSONObject(item.msg);
            if (YawRouteTracker.PUB_MAP_NAVI_YAW_DRAWROUTE_BT.equals(event.getString("eventId"))) {
                attrs = event.getJSONObject("attrs");
            }
        }
        assertEquals(4, attrs.getInt("idx"));
        assertEquals("route-9", attrs.getString("routid"));
        assertEquals(0, attrs.getInt("result"));
        assertEquals("timeout", attrs.getString("code"));
        assertTrue(attrs.getLong("diff_time") >= 5);
        assertEquals(attrs.getLong("receive_time") - attrs.getLong("trigger_time"), attrs.getLong("diff_time"));
    }
}
