package h9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.driver.utils.ErrorReporter;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import h0.GpsLocation;

/** Passengers with a fresh fix get markers; a stale fix grays and pins the marker once warned; a switched-off one is removed. */
@RunWith(RobolectricTestRunner.class)
public class PassengerMarkerDrawerTest {

    Context context = RuntimeEnvironment.getApplication();
    DidiMap map = new DidiMap(context);
    List<String> events = new ArrayList<>();

    PassengerMarkerDrawer.Callback callback = new PassengerMarkerDrawer.Callback() {
        public void onMarkerRemoved(String deleted, List<Marker> avatarMarkers) { events.add("removed " + deleted + " " + avatarMarkers.size()); }
        public void onMarkerUpdated(Marker added, List<Marker> avatarMarkers) { events.add("added " + avatarMarkers.size()); }
        public void onCleared() { events.add("cleared"); }
    };

    static PassengerInfo passenger(String id, double lat, double lng, long time) {
        GpsLocation loc = new GpsLocation();
        loc.latitude = lat;
        loc.longitude = lng;
        loc.time = time;
        loc.direction = 90;
        PassengerInfo pi = new PassengerInfo(id, loc, "order-" + id);
        pi.setVisible(true);
        return pi;
    }

    static int delayedReports() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            if (item.msg.contains(ErrorReporter.EVENT_PASSENGER_LOCATION_DELAYED) && item.msg.contains("order-p1")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void freshStaleAndSwitchedOffPassengers() {
        PassengerMarkerDrawer drawer = new PassengerMarkerDrawer(context, map, 0, 1, 0, callback);
        long now = System.currentTimeMillis();
        List<LatLng> shown = drawer.addPassengerMarkers(Collections.singletonList(passenger("p1", 39.9, 116.4, now)),
                1, new LatLng(39.9005, 116.4), false, false, "o1");
        assertEquals(1, shown.size());
        PassengerMarker marker = drawer.getMarkers().get(0);
        assertEquals(5, map.getElements().size());
        assertEquals(90, marker.arrowMarker.getOptions().getRotateAngle(), 0);
        assertTrue(marker.arrowMarker.isVisible());
        assertTrue(marker.getTimestamp() > 0);
        assertEquals("added 1", events.get(0));
        assertEquals(1, marker.avatarMarker.getOptions().getZIndex(), 0);

        drawer.addPassengerMarkers(Collections.singletonList(passenger("p1", 39.9, 116.4, now - 31000)),
                1, new LatLng(39.9005, 116.4), false, false, "o1");
        assertEquals(0, marker.getTimestamp());
        assertNotNull(marker.delayedPosTipMarker);
        assertFalse(marker.arrowMarker.isVisible());
        assertFalse(marker.moving_bg_circle.isVisible());
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.didi.nav.sdk.common.R.id.tv_msg);
        assertEquals("当前乘客位置更新延迟，请您在上车点等待乘客上车", toast.getText().toString());
        assertEquals(1, delayedReports());

        PassengerInfo again = passenger("p1", 39.9, 116.4, now - 40000);
        drawer.addPassengerMarkers(Collections.singletonList(again), 1, new LatLng(39.9005, 116.4), false, false, "o1");
        assertEquals(1, delayedReports());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        drawer.addPassengerMarkers(Collections.singletonList(passenger("p1", 39.901, 116.401, System.currentTimeMillis())),
                1, new LatLng(39.9005, 116.4), false, false, "o1");
        assertTrue(marker.getTimestamp() > 0);
        assertNull(marker.delayedPosTipMarker);

        PassengerInfo off = passenger("p1", 39.9, 116.4, now);
        off.setVisible(false);
        drawer.addPassengerMarkers(Collections.singletonList(off), 1, new LatLng(39.9005, 116.4), false, false, "o1");
        assertTrue(drawer.getMarkers().isEmpty());
        assertTrue(map.getElements().isEmpty());
        assertEquals("removed p1 0", events.get(events.size() - 1));
    }

    @Test
    public void nightModeSwapsOnlyTheDefaultColour() {
        PassengerMarkerDrawer drawer = new PassengerMarkerDrawer(context, map, 0, 1, 0, callback);
        assertEquals(R.drawable.maprouter_passenger_icon_night_1, drawer.getAvatarIconRes(0, true));
        assertEquals(R.drawable.maprouter_passenger_icon_2, drawer.getAvatarIconRes(1, true));
        assertEquals(R.drawable.maprouter_passenger_icon_1, drawer.getAvatarIconRes(9, false));
        PassengerMarkerDrawer special = new PassengerMarkerDrawer(context, map, 2, 1, 0, callback);
        assertEquals(R.drawable.maprouter_passenger_gray_icon_night, special.getGrayIconRes(3, true));
        assertEquals(R.drawable.maprouter_passenger_arrow_icon, special.getArrowIconRes(3, true));

        drawer.addPassengerMarkers(Collections.singletonList(passenger("p2", 39.9, 116.4, System.currentTimeMillis())),
                1, null, false, false, "o2");
        PassengerMarker marker = drawer.getMarkers().get(0);
        drawer.updateNightMode(true);
        assertTrue(marker.isNight);
        drawer.destroy();
        assertEquals("cleared", events.get(events.size() - 1));
        assertTrue(map.getElements().isEmpty());
    }
}
