package b10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didichuxing.map.maprouter.sdk.base.OnekeyReportHook;
import com.didichuxing.map.maprouter.sdk.base.OnekeyReportListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    static ReportDataSource source(Activity activity, String orderId, String lat) {
        return new ReportDataSource() {
            public Activity getActivity() { return activity; }
            public String getOrderID() { return orderId; }
            public int getOrderType() { return 2; }
            public String getPassengerID() { return "p-" + orderId; }
            public String getTravelID() { return "t-" + orderId; }
            public FixInfo getFixInfo() { return new FixInfo.Builder().setLat(lat).build(); }
            public String getOrderTag() { return "serving"; }
            public String getExtraInfo() { return "{}"; }
        };
    }

    /**
     * The map's report hook reads the manager's current data source on every call, so a later
     * setDataSource swaps what the hook answers; destroy removes the hook.
     */
    @Test
    public void reportHookFollowsTheCurrentDataSource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportManager manager = ReportManager.getInstance();
        assertSame(manager, ReportManager.getInstance());

        manager.setDataSource(source(activity, "o1", "30.1"));
        OnekeyReportListener hook = OnekeyReportHook.onekeyReportListener;
        assertSame(activity, hook.getActivity());
        assertEquals("o1", hook.getOrderID());
        assertEquals("p-o1", hook.getPassengerID());
        assertEquals("t-o1", hook.getTravelID());
        assertEquals("30.1", hook.getFixInfo().get("lat"));

        manager.setDataSource(source(activity, "o2", "31.5"));
        assertEquals("o2", hook.getOrderID());
        assertEquals("31.5", hook.getFixInfo().get("lat"));

        manager.destroy();
        assertNull(OnekeyReportHook.onekeyReportListener);
        assertNull(manager.dataSource);
        assertNull(manager.reportEntry);
    }
}
