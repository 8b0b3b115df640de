package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import localserver.LocalServer;

/**
 * LocationStrategyFactory builds the normal strategy (GPS/FLP unifier, own and system network
 * location) or the degraded one; the normal one hands live GPS fixes to its listener and answers
 * a locate request from the fresh GPS fix, else from the own network location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationStrategyTest {

    private Application app;
    private LocationManager lm;
    private LocalServer server;
    private ILocationStrategy strategy;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        shadowOf(wm).setScanResults(new ArrayList<>(Collections.singletonList(
                ShadowScanResult.newInstance("home", "aa:bb:cc:dd:ee:01", "", -50, 2412))));
        server = new LocalServer().start();
        Map<String, Object> ap = new HashMap<>();
        ap.put("mac", "aa:bb:cc:dd:ee:01");
        ap.put("lat", 31.23);
        ap.put("lng", 121.47);
        ap.put("accuracy", 30.0);
        server.state().table("wifi_aps").add(ap);
        ApolloProxy.getInstance().setUrl(server.baseUrl() + "/locsdk/nlp");
        // Fixes of earlier tests in this process are not this test's.
        GpsManager.getInstance().clear();
        GPSFLPUnifier.getInstance().lastWrapper = null;
    }

    @After
    public void tearDown() {
        if (strategy != null) {
            strategy.destroy();
        }
        server.stop();
        ApolloProxy.getInstance().setUrl(null);
    }

    private Object locate() throws InterruptedException {
        final Object[] got = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        strategy.locate(new LocConfessor.RetrieveLocationCallback() {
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

    static Location gpsFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    @Test
    public void normalStrategyServesLiveGpsAndLocatesByGpsThenNetwork() throws Exception {
        assertTrue(LocationStrategyFactory.getInstance().createStrategy(app, 1, true)
                instanceof DIDILocationDegradeStrategy);
        strategy = LocationStrategyFactory.getInstance().createStrategy(app, 1, false);
        assertTrue(strategy instanceof DIDILocationStrategy);

        List<DIDILocation> live = new CopyOnWriteArrayList<>();
        strategy.init();
        strategy.setListener(new LocationUpdateInternalListener() {
            @Override
            public void onLocationUpdate(DIDILocation location, long delay) {
                live.add(location);
            }

            @Override
            public void onError(ErrInfo error, long delay) {
            }
        });
        strategy.start();
        assertTrue(GpsManager.getInstance().isListening());

        // No GPS fix: the own network location answers.
        DIDILocation byNetwork = (DIDILocation) locate();
        assertEquals(31.23, byNetwork.getLatitude(), 1e-9);
        assertEquals(DIDILocation.SOURCE_NLP_WIFI, byNetwork.getSource());

        // A live GPS fix reaches the listener with the satellite extras.
        shadowOf(lm).simulateLocation(gpsFix(31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, live.size());
        assertEquals(DIDILocation.SOURCE_GPS, live.get(0).getSource());
        assertTrue(live.get(0).getExtras().containsKey("EXTRA_KEY_FIX_LOC_SATELLITE_NUM"));

        // Now a locate request gets a copy of that fix, without asking the server.
        DIDILocation byGps = (DIDILocation) locate();
        assertNotSame(live.get(0), byGps);
        assertEquals(31.2, byGps.getLatitude(), 1e-9);
        assertEquals(1, server.state().table("nlp_requests").size());

        strategy.destroy();
        strategy = null;
        assertFalse(GpsManager.getInstance().isListening());
    }

    @Test
    public void noPermissionIs101ButNoWifiScanStillLocatesByGps() throws Exception {
        strategy = LocationStrategyFactory.getInstance().createStrategy(app, 0, false);
        strategy.init();
        strategy.setListener(new LocationUpdateInternalListener() {
            @Override
            public void onLocationUpdate(DIDILocation location, long delay) {
            }

            @Override
            public void onError(ErrInfo error, long delay) {
            }
        });
        strategy.start();

        // Wi-Fi off is not a missing permission: the fresh GPS fix answers.
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(false);
        shadowOf(wm).setIsScanAlwaysAvailable(false);
        shadowOf(lm).simulateLocation(gpsFix(31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idle();
        DIDILocation byGps = (DIDILocation) locate();
        assertEquals(31.2, byGps.getLatitude(), 1e-9);

        wm.setWifiEnabled(true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ErrInfo noPermission = (ErrInfo) locate();
        assertEquals(101, noPermission.getErrCode());
        assertEquals(0, server.state().table("nlp_requests").size());
    }
}
