package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import transfer.TransferService;

/**
 * The driving-recorder relay: satellite fixes go out no closer than 830 ms, valid fixes from the
 * recorder go to the listeners, and driver/order states go out as codes.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothRelayTest {

    @Test
    public void relaysFixesBothWaysAndBizStates() throws Exception {
        BluetoothTransferManager relay = new BluetoothTransferManager();
        relay.init(RuntimeEnvironment.getApplication());
        TransferService link = TransferService.getInstance();
        int before = link.getSent().size();
        try {
            // The emulated clock starts near 0; a phone has been up for a while.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            relay.onLocationUpdate(fix(30.0, 104.0));
            waitFor(() -> link.getSent().size() == before + 1);
            Map<String, String> sent = link.getSent().get(before).info;
            assertEquals("30.0", sent.get(BluetoothTransferManager.KEY_LAT));
            assertEquals(String.valueOf(BluetoothLocation.SOURCE_GPS), sent.get(BluetoothTransferManager.KEY_SOURCE));

            // Too soon after the last one: not sent; a second later it is.
            relay.onLocationUpdate(fix(30.1, 104.0));
            Thread.sleep(200);
            assertEquals(before + 1, link.getSent().size());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            relay.onLocationUpdate(fix(30.2, 104.0));
            waitFor(() -> link.getSent().size() == before + 2);

            // From the recorder: a fix without speed is dropped, a valid one reaches the listener.
            List<BluetoothLocation> received = new CopyOnWriteArrayList<>();
            relay.addLocationListener(received::add);
            Map<String, String> in = recorderFix("0");
            link.receive(1, in);
            link.receive(1, recorderFix("12.5"));
            waitFor(() -> received.size() == 1);
            Thread.sleep(100);
            assertEquals(1, received.size());
            assertEquals(12.5f, received.get(0).getSpeed(), 0f);

            BizManager.getInstance().setState(BizState.ORDER_ONTRIP, "d1", "o1");
            waitFor(() -> link.getSent().size() == before + 3);
            assertEquals(4, link.getSent().get(before + 2).key);
        } finally {
            relay.destroy();
        }
    }

    private static DIDILocation fix(double lat, double lng) {
        DIDILocation l = new DIDILocation();
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        l.setSource(DIDILocation.SOURCE_GPS);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private static Map<String, String> recorderFix(String speed) {
        long now = System.currentTimeMillis();
        Map<String, String> m = new HashMap<>();
        m.put(BluetoothTransferManager.KEY_LAT, "30.5");
        m.put(BluetoothTransferManager.KEY_LNG, "104.1");
        m.put(BluetoothTransferManager.KEY_ACCURACY, "6");
        m.put(BluetoothTransferManager.KEY_BEARING, "90");
        m.put(BluetoothTransferManager.KEY_SPEED, speed);
        m.put(BluetoothTransferManager.KEY_ALTITUDE, "500");
        m.put(BluetoothTransferManager.KEY_TIMESTAMP_LOC, String.valueOf(now - 300));
        m.put(BluetoothTransferManager.KEY_TIMESTAMP_MOBILE, String.valueOf(now));
        m.put(BluetoothTransferManager.KEY_SOURCE, "0");
        return m;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
