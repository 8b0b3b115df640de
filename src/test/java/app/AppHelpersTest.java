package app;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;

import com.didi.sdk.walknavigationline.model.DoubleGeo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.audiolevel.AudioLevelMeter;
import app.eventpool.EventManagerMessagePool;
import app.eventpool.MessageListener;
import app.galdavia.GeoDistance;
import app.galdavia.LatLngConverter;
import app.lifecycle.AppLifecycleMonitor;
import app.lifecycle.ForegroundCounter;
import b00.ErrorInfo;
import b20.TimeRecorder;
import b80.HexUtil;
import bluetooth.BluetoothThread;
import bluetooth.BluetoothUtil;
import closeables.CloseablesKt;
import talvibex.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    /** Events reach the receiver on the pool's one thread in post order, with the JSON as it was when posted; a null receiver drops the event. */
    @Test
    public void eventPoolDeliversInOrderOnItsThread() throws Exception {
        List<String> got = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(2);
        MessageListener listener = new MessageListener() {
            @Override
            public void onData(String eventName, String params, byte[] data, int dataOffset, int dataLength) {
                got.add(Thread.currentThread().getName() + " " + eventName + " " + params + " " + dataLength);
                done.countDown();
            }

            @Override
            public void onMessage(EventMessage msg) {
            }

            @Override
            public void onMessageDropped(EventMessage msg) {
            }
        };
        JSONObject params = new JSONObject().put("speed", 40);
        EventManagerMessagePool.postEvent(null, "dropped");
        EventManagerMessagePool.postEvent(listener, "first", params, new byte[4], 0, 4);
        params.put("speed", 99);
        EventManagerMessagePool.postEvent(listener, "second");
        assertTrue(done.await(5, SECONDS));
        assertEquals(List.of("msg-owner first {\"speed\":40} 4", "msg-owner second null 0"), got);
    }

    /** PCM is cut into fixed-ms segments across writes; each segment's RMS (300..3000) maps to a 0.5..1.5 level, delivered per batch; nothing is taken while stopped. */
    @Test
    public void audioLevelsPerSegment() {
        List<List<Float>> batches = new ArrayList<>();
        // 16 kHz mono, 100 ms in 5 segments: 640 bytes a segment
        AudioLevelMeter meter = new AudioLevelMeter(16000, 1, 100, 5, levels -> {
            batches.add(levels);
            return kotlin.Unit.INSTANCE;
        });
        meter.write(pcm(640, 1650));
        assertTrue(batches.isEmpty());
        meter.running = true;
        byte[] all = concat(pcm(640, 0), pcm(640, 1650), pcm(640, 5000), pcm(640, 300), pcm(640, 2190));
        meter.write(java.util.Arrays.copyOfRange(all, 0, 1000));
        meter.write(java.util.Arrays.copyOfRange(all, 1000, all.length));
        assertEquals(List.of(List.of(0.5f, 1.0f, 1.5f, 0.5f, 1.2f)), batches);
        assertThrows(IllegalArgumentException.class, () -> new AudioLevelMeter(16000, 1, 100, 3, l -> kotlin.Unit.INSTANCE));
    }

    private static byte[] pcm(int bytes, int sample) {
        byte[] out = new byte[bytes];
        for (int i = 0; i + 1 < bytes; i += 2) {
            out[i] = (byte) sample;
            out[i + 1] = (byte) (sample >> 8);
        }
        return out;
    }

    private static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** Foreground is tracked on the first start, background on the last stop; a second activity changes nothing. */
    @Test
    public void foregroundAndBackgroundAreTrackedOnTransitions() {
        Application app = RuntimeEnvironment.getApplication();
        ForegroundCounter.count.set(0);
        app.registerActivityLifecycleCallbacks(new AppLifecycleMonitor());
        ShadowLog.clear();
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).setup();
        b.pause().stop();
        assertEquals(1, omega("tech_ava_app_foreground"));
        assertEquals(0, omega("tech_ava_app_background"));
        a.pause().stop();
        assertEquals(1, omega("tech_ava_app_background"));
        assertEquals(0, ForegroundCounter.count.get());
    }

    private static int omega(String event) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            if (item.msg.contains(event)) {
                n++;
            }
        }
        return n;
    }

    /** Haversine metres between points (0 for a missing one); map LatLngs convert in order. */
    @Test
    public void geoDistanceAndConversion() {
        assertEquals(111195, GeoDistance.INSTANCE.distance(new DoubleGeo(0, 0), new DoubleGeo(0, 1)), 1);
        assertEquals(0, GeoDistance.INSTANCE.distance(null, new DoubleGeo(1, 1)), 0);
        assertEquals(GeoDistance.INSTANCE.latLngDistance(new com.didi.common.map.model.LatLng(39.9, 116.4),
                        new com.didi.common.map.model.LatLng(31.2, 121.5)),
                1_067_000, 5_000);
        List<com.didi.common.map.model.LatLng> out = LatLngConverter.Companion.convertAll(List.of(
                new com.didi.map.outer.model.LatLng(1, 2), new com.didi.map.outer.model.LatLng(3, 4)));
        assertEquals(2, out.size());
        assertEquals(3, out.get(1).latitude, 0);
        assertEquals(4, out.get(1).longitude, 0);
    }

    /** Error levels by code, hex padding, the stopwatch, and close-after-failure keeping the first failure. */
    @Test
    public void smallSharedUtilities() throws Exception {
        assertEquals(1, new ErrorInfo(100000, "x").getLevel());
        assertEquals(2, new ErrorInfo(100004, "x").getLevel());
        assertEquals(3, new ErrorInfo(5, "x").getLevel());
        assertEquals("ab", HexUtil.byteToHex((byte) 0xAB, 2));
        assertEquals("000f", HexUtil.byteToHex((byte) 0x0F, 4));

        TimeRecorder t = new TimeRecorder("load");
        assertEquals(0, t.getElapsedMillis());
        Thread.sleep(20);
        t.stop();
        assertTrue(t.getElapsedMillis() >= 20);

        IOException cause = new IOException("read failed");
        CloseablesKt.closeFinally(() -> {
            throw new IllegalStateException("close failed");
        }, cause);
        assertEquals("close failed", cause.getSuppressed()[0].getMessage());
        CloseablesKt.closeFinally(null, null);
    }

    /** Permission, adapter and location checks answer from the device state; posted work runs on the Bluetooth thread. */
    @Test
    public void bluetoothChecks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertFalse(BluetoothUtil.hasBluetoothConnectPermission(app));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(BluetoothUtil.hasBluetoothConnectPermission(app));
        assertFalse(BluetoothUtil.hasPermission(null, Manifest.permission.BLUETOOTH));

        BluetoothManager bm = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(bm.getAdapter()).setEnabled(false);
        assertFalse(BluetoothUtil.isBluetoothEnabled(app));
        shadowOf(bm.getAdapter()).setEnabled(true);
        assertTrue(BluetoothUtil.isBluetoothEnabled(app));
        assertFalse(BluetoothUtil.isBluetoothDeviceConnected(app, "not-a-mac"));

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(BluetoothUtil.isLocationEnabled(app));
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(BluetoothUtil.isLocationEnabled(app));

        CountDownLatch ran = new CountDownLatch(1);
        String[] thread = new String[1];
        BluetoothThread.post(() -> {
            thread[0] = Thread.currentThread().getName();
            ran.countDown();
        });
        assertTrue(ran.await(5, SECONDS));
        assertEquals("wsg_bluetooth_thread", thread[0]);
    }
}
