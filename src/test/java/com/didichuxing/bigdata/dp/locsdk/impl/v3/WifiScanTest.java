package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Wi-Fi scans for locating: callers that ask while a scan runs wait behind one SCAN_RESULTS
 * receiver and all get its results; a scan under two minutes old answers at once.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScanTest {

    @Test
    public void requestsDuringOneScanShareItsResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        shadowOf(wm).setScanResults(new ArrayList<>(Arrays.asList(
                ShadowScanResult.newInstance("home", "aa:bb:cc:dd:ee:01", "", -50, 2412),
                ShadowScanResult.newInstance("home", "aa:bb:cc:dd:ee:01", "", -52, 2412),
                ShadowScanResult.newInstance("shop", "aa:bb:cc:dd:ee:02", "", -70, 2437))));

        AsyncWifiManagerWrapper wrapper = AsyncWifiManagerWrapper.getInstance();
        List<List<LocDataDef.LocWifiInfo>> answers = new CopyOnWriteArrayList<>();
        CountDownLatch two = new CountDownLatch(2);
        AsyncWifiManagerWrapper.WifiListCallback cb = list -> {
            answers.add(list);
            two.countDown();
        };
        wrapper.requestValidAPs(app, cb);
        wrapper.requestValidAPs(app, cb);
        waitFor(() -> wrapper.callbacks.size() == 2 && wrapper.receiverRegistered);
        assertTrue(answers.isEmpty());

        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(two.await(5, TimeUnit.SECONDS));
        assertEquals(2, answers.size());
        // One entry per access point.
        assertEquals(2, answers.get(0).size());
        assertEquals(answers.get(0).size(), answers.get(1).size());
        waitFor(() -> !wrapper.receiverRegistered && wrapper.callbacks.isEmpty());

        // The scan is fresh: the next caller is answered without a new receiver.
        CountDownLatch one = new CountDownLatch(1);
        wrapper.requestValidAPs(app, list -> one.countDown());
        assertTrue(one.await(5, TimeUnit.SECONDS));
        assertFalse(wrapper.receiverRegistered);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
