package j1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.didi.vdr.entity.DidiVDRLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import provider.NetHostConfig;
import xy.SensorTraceManager;
import yy.TraceStore;
import yy.TraceUploader;

/**
 * The VDR manager: fixes go to the engine and, while a sensor trace runs, into the trace store,
 * whose batches go to the trace server; a batch the server doesn't take stays stored.
 */
@RunWith(RobolectricTestRunner.class)
public class VdrTraceTest {

    private LocalServer server;

    @After
    public void tearDown() {
        SensorTraceManager.getInstance().stopTrace();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    private static Location fix(int i) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(30 + i * 1e-4);
        loc.setLongitude(120);
        loc.setTime(1_000_000L + i * 1000L);
        return loc;
    }

    private static void awaitCount(TraceStore store, long count) throws InterruptedException {
        for (int i = 0; i < 250 && store.getRecordCount() != count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, store.getRecordCount());
    }

    @Test
    public void fixesReachEngineAndTraceBatchesReachServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        TraceStore.instance = null;
        TraceStore store = TraceStore.getInstance(app);

        VdrManager manager = VdrManager.getInstance();
        Handler handler = new Handler(Looper.getMainLooper());
        manager.init(app, handler);
        manager.initWithHandler(handler);
        assertNull(manager.getVdrLocation());
        SensorTraceManager.getInstance().setIntervalSec(600);
        SensorTraceManager.getInstance().startTrace();

        for (int i = 0; i < TraceUploader.BATCH; i++) {
            manager.onLocation(fix(i));
        }
        DidiVDRLocation vdr = manager.getVdrLocation();
        assertEquals(30 + 99 * 1e-4, vdr.pos[1], 1e-9);
        List<Map<String, Object>> traces = server.state().table("vdr_traces");
        for (int i = 0; i < 250 && traces.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, traces.size());
        assertEquals(TraceUploader.BATCH, traces.get(0).get("gps"));
        awaitCount(store, 0);

        LocalServer gone = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, gone.baseUrl());
        gone.stop();
        for (int i = 0; i < TraceUploader.BATCH; i++) {
            manager.onLocation(fix(i));
        }
        Thread.sleep(500);
        awaitCount(store, TraceUploader.BATCH);
        assertEquals(1, traces.size());

        manager.reset();
        assertNull(manager.getVdrLocation());
    }

    /** Reading the newest records takes only those: older ones stored at the same time stay. */
    @Test
    public void readingNewestRecordsKeepsOlderOnesOfTheSameTime() {
        TraceStore.instance = null;
        TraceStore store = TraceStore.getInstance(RuntimeEnvironment.getApplication());
        ArrayList<TraceStore.TraceRecord> records = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TraceStore.TraceRecord record = store.new TraceRecord();
            record.ts = 1_000_000L;
            record.type = TraceStore.TYPE_GPS;
            record.byteData = new byte[]{(byte) i};
            records.add(record);
        }
        store.insertBatch(records);

        assertEquals(1, store.getRecords(1).size());
        assertEquals(2, store.getRecordCount());
    }
}
