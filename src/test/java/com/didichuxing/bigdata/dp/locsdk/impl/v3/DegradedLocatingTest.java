package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

/**
 * The degraded strategy answers a locate request from the fresh GPS cache (moved to GCJ-02), else
 * from the own network location, and reports 101 without location permission.
 */
@RunWith(RobolectricTestRunner.class)
public class DegradedLocatingTest {

    private Application app;
    private LocationManager lm;
    private LocalServer server;
    private DIDILocationDegradeStrategy strategy;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setScanResults(new ArrayList<>(Collections.singletonList(
                ShadowScanResult.newInstance("home", "aa:bb:cc:dd:ee:01", "", -50, 2412))));
        server = new LocalServer().start();
        Map<String, Object> ap = new HashMap<>();
        ap.put("mac", "aa:bb:cc:dd:ee:01");
        ap.put("lat", 39.95);
        ap.put("lng", 116.35);
        ap.put("accuracy", 30.0);
        server.state().table("wifi_aps").add(ap);
        ApolloProxy.getInstance().setUrl(server.baseUrl() + "/locsdk/nlp");
        // Fixes of earlier tests in this process are not this test's.
        GpsManager.getInstance().clear();
        GPSFLPUnifier.getInstance().lastWrapper = null;
        strategy = new DIDILocationDegradeStrategy(app);
        strategy.init();
        strategy.start();
    }

    @After
    public void tearDown() {
        strategy.destroy();
        server.stop();
        ApolloProxy.getInstance().setUrl(null);
    }

    private Object locate() throws InterruptedException {
        final Object[] got = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        strategy.retrieveLocation(new LocConfessor.RetrieveLocationCallback() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                got[0] = location;
                done.countDown();
            }

            @Override
            public void onLocationError(int errorCode, ErrInfo errInfo) {
                got[0] = errInfo;
                done.countDown();
            }
        });
        NetworkLocationTest.awaitAdvancingClock(done);
        return got[0];
    }

    @Test
    public void gpsCacheFirstThenNetworkLocation() throws Exception {
        // No GPS fix yet: the own network location answers.
        DIDILocation byNetwork = (DIDILocation) locate();
        assertEquals(39.95, byNetwork.getLatitude(), 1e-9);
        assertEquals(DIDILocation.SOURCE_NLP_WIFI, byNetwork.getSource());

        // A GPS fix in Beijing: answered from the cache, shifted to GCJ-02 (a few hundred metres).
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(GpsManager.getInstance().getCachedLocation());

        DIDILocation byGps = (DIDILocation) locate();
        assertEquals(DIDILocation.SOURCE_GPS, byGps.getSource());
        double shift = DIDILocation.distanceBetween(39.9, 116.4, byGps.getLatitude(), byGps.getLongitude());
        assertTrue(String.valueOf(shift), shift > 100 && shift < 1000);
        assertEquals(1, server.state().table("nlp_requests").size());
    }

    @Test
    public void noPermissionIs101() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ErrInfo err = (ErrInfo) locate();
        assertEquals(101, err.getErrCode());
        assertNotEquals(0, err.getErrMessage().length());
    }
}
