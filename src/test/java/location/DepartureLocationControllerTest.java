package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The departure page's own position: fixes and compass heading reach the map only while started. */
@RunWith(RobolectricTestRunner.class)
public class DepartureLocationControllerTest {

    private static DIDILocation fix(double lat, double lng, float accuracy) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setAccuracy(accuracy);
        return DIDILocation.fromLocation(loc, "gps", "test", System.currentTimeMillis());
    }

    @Test
    public void fixesAndHeadingMoveTheMarkerWhileStarted() {
        Context context = RuntimeEnvironment.getApplication();
        Map map = new Map(context, MapVendor.values()[0]);
        DIDILocationListener listener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
            }

            @Override
            public void onLocationError(int errorCode, ErrInfo errInfo) {
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        };
        DepartureLocationController controller = new DepartureLocationController(context, map, listener);

        controller.onLocationChanged(fix(31.2, 121.5, 10f));
        assertNull(controller.mapHelper.marker);

        controller.start();
        controller.onLocationChanged(fix(31.2, 121.5, 10f));
        assertEquals(31.2, controller.mapHelper.marker.getPosition().latitude, 1e-9);
        assertEquals(10.0, controller.mapHelper.accuracyCircle.getRadius(), 1e-9);

        controller.onOrientationChanged(90f, 0f, 0f);
        assertEquals(90f, controller.mapHelper.marker.getOptions().getRotation(), 0f);
        controller.onOrientationChanged(93f, 0f, 0f);
        assertEquals(90f, controller.mapHelper.marker.getOptions().getRotation(), 0f);

        controller.stop();
        controller.onLocationChanged(fix(31.3, 121.6, 5f));
        assertEquals(31.2, controller.mapHelper.marker.getPosition().latitude, 1e-9);
        controller.reset();
        assertNull(controller.mapHelper.marker);
    }
}
