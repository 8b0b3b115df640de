package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.didi.flp.utils.ApolloProxy;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.bigdata.dp.locsdk.Config;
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

import flp.FlpProvider;
import localserver.LocalServer;

/**
 * GPSFLPUnifier: one source of satellite fixes for the strategies. In GPS mode it hands on the
 * system GPS fixes; in FLP mode it runs the fused engine, which is fed the GPS fixes and asks for
 * network locations. Each fix goes to the internal listeners before the external ones. A relayed
 * Bluetooth fix is taken only when the last GPS fix is not fresh, and the jammer check flags a
 * fix that jumps farther than a car can drive.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsFlpUnificationTest {

    private Application app;
    private LocationManager lm;
    private LocalServer server;
    private final GPSFLPUnifier unifier = GPSFLPUnifier.getInstance();
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final LocationUpdateInternalListener internal = listener("internal");
    private final LocationUpdateInternalListener external = listener("external");
    private Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shippedToggles;

    private LocationUpdateInternalListener listener(final String name) {
        return new LocationUpdateInternalListener() {
            @Override
            public void onLocationUpdate(DIDILocation location, long delay) {
                calls.add(name + ":" + location.getSource());
            }

            @Override
            public void onError(ErrInfo error, long delay) {
            }
        };
    }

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
        ap.put("lat", 22.54);
        ap.put("lng", 114.06);
        ap.put("accuracy", 30.0);
        server.state().table("wifi_aps").add(ap);
        com.didichuxing.bigdata.dp.locsdk.ApolloProxy.getInstance().setUrl(server.baseUrl() + "/locsdk/nlp");
        shippedToggles = ((ApolloImpl) Apollo.apollo).toggles;
        // Fixes of earlier tests in this process are not this test's.
        GpsManager.getInstance().clear();
        GPSFLPUnifier.getInstance().lastWrapper = null;
        unifier.setContext(app);
    }

    @After
    public void tearDown() {
        unifier.removeListener(internal);
        unifier.removeExternalListener(external);
        Config.setUseFlp(false);
        unifier.useFlp = false;
        ((ApolloImpl) Apollo.apollo).toggles = shippedToggles;
        ApolloProxy.findJammerExperiment = null;
        server.stop();
        com.didichuxing.bigdata.dp.locsdk.ApolloProxy.getInstance().setUrl(null);
    }

    @Test
    public void gpsModeHandsFixesInternalFirst() {
        unifier.addListener(internal);
        unifier.addExternalListener(external);
        shadowOf(lm).simulateLocation(LocationStrategyTest.gpsFix(22.5, 114.0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, calls.size());
        assertEquals("internal:" + DIDILocation.SOURCE_GPS, calls.get(0));
        assertEquals("external:" + DIDILocation.SOURCE_GPS, calls.get(1));
        assertTrue(unifier.getFreshWrapper() != null);

        unifier.removeListener(internal);
        assertFalse(GpsManager.getInstance().isListening());
    }

    @Test
    public void flpModeRunsTheEngineAndFeedsItNetworkLocations() throws Exception {
        Config.setUseFlp(true);
        unifier.addListener(internal);
        FlpProvider engine = FlpProvider.getInstance(app);
        assertEquals(FlpProvider.STATUS_RUNNING, engine.getStatus());

        shadowOf(lm).simulateLocation(LocationStrategyTest.gpsFix(22.5, 114.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("internal:" + DIDILocation.SOURCE_FLP_GPS), calls);

        // The engine asked for network locations for that fix: the server's answer reaches it.
        long end = System.currentTimeMillis() + 10_000;
        while (engine.getNetLocations().isEmpty()) {
            assertTrue("no network location for the engine", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        assertEquals(22.54, engine.getNetLocations().get(0).getLat(), 1e-9);
        assertTrue(String.valueOf(server.state().table("nlp_requests").get(0).get("locations")).contains("22.5"));

        unifier.removeListener(internal);
        assertEquals(FlpProvider.STATUS_STOPPED, engine.getStatus());
    }

    @Test
    public void bluetoothFixOnlyWhenGpsIsNotFresh() {
        unifier.addListener(internal);
        unifier.dataSource = true;
        try {
            shadowOf(lm).simulateLocation(LocationStrategyTest.gpsFix(22.5, 114.0));
            shadowOf(Looper.getMainLooper()).idle();
            BluetoothLocation relayed = new BluetoothLocation();
            relayed.setLatitude(22.6f);
            relayed.setLongitude(114.1f);
            relayed.setAccuracy(8f);
            relayed.setLocalTime(unifier.getLastLocation().getLocalTime() + 500);
            unifier.bluetoothListener.onLocation(relayed);
            assertEquals(1, calls.size());

            relayed.setLocalTime(unifier.getLastLocation().getLocalTime() + 1500);
            unifier.bluetoothListener.onLocation(relayed);
            assertEquals("internal:" + DIDILocation.SOURCE_BLUETOOTH, calls.get(1));
        } finally {
            unifier.dataSource = false;
        }
    }

    @Test
    public void jammerCheckFlagsImpossibleJumps() {
        ((ApolloImpl) Apollo.apollo).toggles = ApolloImpl.parse(
                "{\"locsdk_find_jammer_location_v2\": {\"allow\": 1, \"params\": {\"group\": 1}}}");
        ApolloProxy.findJammerExperiment = null;
        FilterJammerLocationStrategyInterceptor jammer = FilterJammerLocationStrategyInterceptor.getInstance(app);
        jammer.updateLocalConfig();
        unifier.addListener(internal);

        long t = System.currentTimeMillis();
        fix(22.50, 114.00, t);
        fix(22.50, 114.0002, t + 1000);   // ~20 m in 1 s
        assertFalse(jammer.isDrifting());
        fix(22.60, 114.0002, t + 2000);   // ~11 km in 1 s
        assertTrue(jammer.isDrifting());
        fix(22.50, 114.0004, t + 3000);   // fits the last good fix again
        assertFalse(jammer.isDrifting());
        assertEquals(4, calls.size());
    }

    /** One GPS fix a second later (the location manager holds back fixes that come faster than asked). */
    private void fix(double lat, double lng, long time) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        android.location.Location l = LocationStrategyTest.gpsFix(lat, lng);
        l.setTime(time);
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
