package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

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
import org.robolectric.shadows.ShadowSystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

/**
 * The own network location: DIDINLPManager sends the Wi-Fi scan and cells to the location server
 * (the local server here) and hands back its answer, or an error code that says why not.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLocationTest {

    private static final String AP1 = "aa:bb:cc:dd:ee:01";
    private static final String AP2 = "aa:bb:cc:dd:ee:02";

    private Application app;
    private LocalServer server;
    private DIDINLPManager manager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        scan(ShadowScanResult.newInstance("home", AP1, "", -50, 2412),
                ShadowScanResult.newInstance("shop", AP2, "", -70, 2437));
        server = new LocalServer().start();
        ApolloProxy.getInstance().setUrl(server.baseUrl() + "/locsdk/nlp");
        manager = new DIDINLPManager(app);
        manager.start();
    }

    @After
    public void tearDown() {
        manager.stop();
        server.stop();
        ApolloProxy.getInstance().setUrl(null);
    }

    private void scan(ScanResult... results) {
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setScanResults(new ArrayList<>(Arrays.asList(results)));
    }

    private void knowAp(String mac, double lat, double lng) {
        Map<String, Object> row = new HashMap<>();
        row.put("mac", mac);
        row.put("lat", lat);
        row.put("lng", lng);
        row.put("accuracy", 40.0);
        server.state().table("wifi_aps").add(row);
    }

    /** Runs one request; returns the location, or the error in err[0]. */
    private DIDILocation request(ErrInfo[] err) throws InterruptedException {
        final DIDILocation[] got = new DIDILocation[1];
        final CountDownLatch done = new CountDownLatch(1);
        manager.requestLocation(new DIDINLPManager.DIDINLPLocationCallback() {
            @Override
            public void onSuccess(DIDILocation location) {
                got[0] = location;
                done.countDown();
            }

            @Override
            public void onFailure(ErrInfo error) {
                err[0] = error;
                done.countDown();
            }
        });
        awaitAdvancingClock(done);
        return got[0];
    }

    @Test
    public void knownAccessPointsGiveTheirSignalWeightedPosition() throws Exception {
        knowAp(AP1, 39.90, 116.40);
        knowAp(AP2, 39.91, 116.41);

        ErrInfo[] err = new ErrInfo[1];
        DIDILocation loc = request(err);

        assertNotNull(String.valueOf(err[0]), loc);
        // -50 dBm weighs 50, -70 dBm weighs 30.
        assertEquals((39.90 * 50 + 39.91 * 30) / 80, loc.getLatitude(), 1e-9);
        assertEquals((116.40 * 50 + 116.41 * 30) / 80, loc.getLongitude(), 1e-9);
        assertEquals(DIDILocation.SOURCE_NLP_WIFI, loc.getSource());
        assertEquals(DIDILocation.COORDINATE_TYPE_GCJ02, loc.getCoordinateType());
        List<Map<String, Object>> sent = server.state().table("nlp_requests");
        assertEquals(1, sent.size());
        assertTrue(String.valueOf(sent.get(0).get("wifis")).contains(AP1));
    }

    @Test
    public void failuresCarryTheirReasonCode() throws Exception {
        // Access points the server does not know: no other reason, so 1000.
        ErrInfo[] err = new ErrInfo[1];
        request(err);
        assertEquals(1000, err[0].getErrCode());

        // Nothing seen to locate by: 103, without asking the server.
        scan();
        manager = restart();
        request(err);
        assertEquals(103, err[0].getErrCode());
        assertEquals(1, server.state().table("nlp_requests").size());

        // The server can't be reached: 301.
        scan(ShadowScanResult.newInstance("home", AP1, "", -50, 2412));
        manager = restart();
        ApolloProxy.getInstance().setUrl("http://127.0.0.1:1/locsdk/nlp");
        request(err);
        assertEquals(301, err[0].getErrCode());

        // No location permission comes first: 101.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        manager = restart();
        request(err);
        assertEquals(101, err[0].getErrCode());
        assertTrue(err[0].getErrMessage().length() > 0);
    }

    private DIDINLPManager restart() {
        manager.stop();
        DIDINLPManager m = new DIDINLPManager(app);
        m.start();
        return m;
    }

    /**
     * The SDK's request threads post with a short delay, and Robolectric's clock only moves when
     * told: it is moved on while waiting.
     */
    static void awaitAdvancingClock(CountDownLatch done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
        }
    }
}
