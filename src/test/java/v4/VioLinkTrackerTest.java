package v4;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import u4.NavParam;

/** The violation-link switch is reported with the page's scene code and the order. */
@RunWith(RobolectricTestRunner.class)
public class VioLinkTrackerTest {

    @Test
    public void reportsTheSwitchWithTheScenesCode() throws Exception {
        NavParam param = new NavParam();
        param.orderId = "order-5";
        VioLinkTracker.trackVioLinkSw("departure_confirm_page", "search-1", param, "walk");
        VioLinkTracker.trackVioLinkSw("trip_end_page", "search-2", null, "walk");

        JSONObject first = null;
        JSONObject second = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            JSONObject event = new JSONObject(item.msg);
            if ("map_vio_link_sw".equals(event.getString("eventId"))) {
                JSONObject attrs = event.getJSONObject("attrs");
                if (first == null) {
                    first = attrs;
                } else {
                    second = attrs;
                }
            }
        }
        assertEquals(4, first.getInt("sence"));
        assertEquals("order-5", first.getString("order_id"));
        assertEquals("search-1", first.getString("search_id"));
        assertEquals(-1, second.getInt("sence"));
    }
}
