package com.didi.nav.driving.sdk.params;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.common.TrafficEventManager;
import com.didi.sdk.keyreport.unity.ReportItem;
import com.didi.sdk.keyreport.unity.fromserver.ReportResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ca.GpsPoint;
import ca.NavigationGlobal;

@RunWith(RobolectricTestRunner.class)
public class SelfDrivingReportHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SelfDrivingReportHelper.getInstance().unregisterReceiver(context);
        NavigationGlobal.clearGpsPoints();
    }

    private void send(String action, String key, java.io.Serializable value) {
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent(action).putExtra(key, value));
    }

    private static ReportResult result(int errno, String id) {
        ReportResult r = new ReportResult();
        r.errno = errno;
        r.report_id = id;
        return r;
    }

    /**
     * A picked report item sets the event's type and position; an accepted report then becomes a
     * traffic event at the last GPS point, or at the item's position before any; a refused one
     * becomes none.
     */
    @Test
    public void acceptedReportBecomesATrafficEvent() {
        SelfDrivingReportHelper.getInstance().registerReceiver(context);
        ReportItem item = new ReportItem();
        item.showInfo = new ReportItem.ShowInfo();
        item.showInfo.report_type = "3";
        item.mapParameter = new ReportItem.MapParameter();
        item.mapParameter.latitude = "30.5";
        item.mapParameter.longitude = "120.25";
        int before = TrafficEventManager.getInstance().getEvents().size();

        send("one_key_report_click_action", "one_key_report_item_data", item);
        send("one_key_report_notify_action", "one_key_report_notify_result", result(0, "r1"));
        send("one_key_report_notify_action", "one_key_report_notify_result", result(5, "r2"));
        NavigationGlobal.addGpsPoint(new GpsPoint(31.0, 121.0, 1L, 5f, 0f, 0f));
        send("one_key_report_notify_action", "one_key_report_notify_result", result(0, "r3"));

        List<TrafficEventManager.TrafficEvent> events = TrafficEventManager.getInstance().getEvents();
        assertEquals(before + 2, events.size());
        TrafficEventManager.TrafficEvent first = events.get(before);
        assertEquals(3, first.type);
        assertEquals("r1", first.reportId);
        assertEquals(30.5, first.position.latitude, 1e-9);
        assertEquals(120.25, first.position.longitude, 1e-9);
        TrafficEventManager.TrafficEvent second = events.get(before + 1);
        assertEquals("r3", second.reportId);
        assertEquals(31.0, second.position.latitude, 1e-9);
    }
}
