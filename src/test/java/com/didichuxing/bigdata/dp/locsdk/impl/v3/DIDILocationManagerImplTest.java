package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import util.LocationUtils;

/** The location manager's listener fan-out, fed by Android's LocationManager. */
@RunWith(RobolectricTestRunner.class)
public class DIDILocationManagerImplTest {

    private Application app;
    private DIDILocationManager manager;

    /** Records what one listener hears. */
    static final class Recorder implements DIDILocationListener {
        final List<DIDILocation> fixes = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();

        @Override
        public void onLocationChanged(DIDILocation location) {
            fixes.add(location);
        }

        @Override
        public void onLocationError(int code, ErrInfo errInfo) {
            errors.add(code);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager = DIDILocationManager.getInstance(app);
        manager.release();
        idle();
        // No fix from an earlier test: the first fix must come from the LocationManager.
        LocationStorage.getInstance().currentLocation = null;
    }

    @After
    public void tearDown() {
        manager.release();
        idle();
        LocationStorage.getInstance().currentLocation = null;
    }

    private DIDILocationUpdateOption keyed(String key) {
        DIDILocationUpdateOption option = manager.getUpdateOption();
        option.setModuleKey(key);
        return option;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void feed(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        idle();
    }

    /**
     * One-shot callers share one request: each hears the first fix once, then the batch is cleared
     * and locating stops. A one-shot caller joining while a fix is stored gets it at once. A caller
     * without a module key is refused with error 202.
     */
    @Test
    public void onceListenersHearOneFixThenLocatingStops() {
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        assertEquals(0, manager.addListener(a, "moduleA"));
        assertEquals(0, manager.addListener(b, "moduleB"));
        idle();
        assertTrue(manager.isRunning());

        feed(48.8566, 2.3522);
        assertEquals(1, a.fixes.size());
        assertEquals(1, b.fixes.size());
        assertEquals(2.3522, a.fixes.get(0).getLongitude(), 1e-6);
        assertFalse(manager.isRunning());

        feed(48.86, 2.36);
        assertEquals(1, a.fixes.size());

        Recorder c = new Recorder();
        manager.requestUpdates(new Recorder(), keyed("moduleC"));
        idle();
        manager.addListener(c, "moduleOnce");
        idle();
        assertEquals(1, c.fixes.size());
        assertEquals(2.3522, c.fixes.get(0).getLongitude(), 1e-6);

        Recorder unkeyed = new Recorder();
        assertEquals(-1, manager.addListener(unkeyed, ""));
        idle();
        assertEquals(List.of(202), unkeyed.errors);
    }

    /**
     * A continuous listener hears fixes no more often than its interval; the last fix is kept and
     * handed at once to a listener that joins later; removing the last listener stops locating.
     */
    @Test
    public void continuousListenerFollowsItsInterval() {
        Recorder normal = new Recorder();
        DIDILocationUpdateOption option = manager.getUpdateOption();
        option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.NORMAL);
        option.setModuleKey("moduleN");
        assertEquals(0, manager.requestUpdates(normal, option));
        idle();

        feed(48.8566, 2.3522);
        assertEquals(1, normal.fixes.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        feed(48.8567, 2.3523);
        assertEquals(1, normal.fixes.size());
        assertEquals(2.3523, manager.getLastLocation().getLongitude(), 1e-6);

        // Three seconds after the first fix the listener hears again (the locate loop's answer or
        // the next fix).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        feed(48.8568, 2.3524);
        assertTrue(normal.fixes.size() >= 2);

        Recorder late = new Recorder();
        DIDILocationUpdateOption lateOption = manager.getUpdateOption();
        lateOption.setModuleKey("moduleL");
        manager.requestUpdates(late, lateOption);
        idle();
        assertEquals(2.3524, late.fixes.get(0).getLongitude(), 1e-6);

        manager.removeListener(normal);
        manager.removeListener(late);
        idle();
        assertFalse(manager.isRunning());
    }

    /** LocationUtils gives the current fix only inside China; outside it gives the default or null. */
    @Test
    public void locationUtilsKeepsToChina() {
        DIDILocationUpdateOption option = manager.getUpdateOption();
        option.setModuleKey("moduleU");
        manager.requestUpdates(new Recorder(), option);
        idle();

        feed(48.8566, 2.3522);
        assertNull(LocationUtils.getCurrentLatLng(app));
        LatLng fallback = new LatLng(39.9, 116.4);
        assertSame(fallback, LocationUtils.getLatLngOrDefault(app, fallback));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        feed(31.2304, 121.4737);
        LatLng shanghai = LocationUtils.getCurrentLatLng(app);
        assertNotNull(shanghai);
        // Moved to GCJ-02: a few hundred metres at most.
        assertEquals(31.2304, shanghai.latitude, 0.01);
        assertEquals(121.4737, shanghai.longitude, 0.01);
    }
}
