package xy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** GNSS measurements from the location manager reach the hub's listeners as parsed text, while it has any. */
@RunWith(RobolectricTestRunner.class)
public class ListenerHubTest {

    @Test
    public void measurementsReachListenersWhileRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GnssCollector.getInstance().init(app);
        List<String> heard = new ArrayList<>();
        StringEventListener listener = heard::add;
        ListenerHub.instance.addListener(listener);

        GnssMeasurement m = new GnssMeasurement();
        m.setSvid(12);
        m.setConstellationType(1);
        m.setCn0DbHz(41.5);
        GnssMeasurementsEvent event = new GnssMeasurementsEvent.Builder().setMeasurements(m).build();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateGnssMeasurementsEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals("12,1,41.5,", heard.get(0).substring(0, 10));

        ListenerHub.instance.removeListener(listener);
        shadowOf(lm).simulateGnssMeasurementsEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
    }

    @Test
    public void listeningStartsOnceLocationIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        GnssCollector collector = GnssCollector.getInstance();
        collector.init(app);
        collector.locationManager = null; // each test's application has its own manager
        List<String> heard = new ArrayList<>();
        GnssResultListener early = result -> { };
        GnssResultListener late = heard::add;
        collector.addListener(early);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        collector.addListener(late);

        GnssMeasurement m = new GnssMeasurement();
        m.setSvid(12);
        m.setConstellationType(1);
        m.setCn0DbHz(41.5);
        shadowOf(lm).simulateGnssMeasurementsEvent(
                new GnssMeasurementsEvent.Builder().setMeasurements(m).build());
        shadowOf(Looper.getMainLooper()).idle();
        collector.removeListener(early);
        collector.removeListener(late);
        collector.locationManager = null;
        assertEquals(1, heard.size());
    }
}
