package xg0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import loctransferapi.BtDataListener;
import loctransferapi.LocDataListener;
import loctransferapi.LocTransferService;
import loctransferapi.LogInterface;
import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class LocTransferTest {

    private final List<String> bt = new CopyOnWriteArrayList<>();
    private final List<String> logs = new CopyOnWriteArrayList<>();

    private final BtDataListener btListener = new BtDataListener() {
        @Override
        public void onData(int source, Map<String, String> data) {
            bt.add("data " + source + " " + data);
        }

        @Override
        public void onStateChanged(int state) {
            bt.add("state " + state);
        }

        @Override
        public void onStart() {
            bt.add("start");
        }

        @Override
        public void onStop() {
            bt.add("stop");
        }
    };

    /**
     * The registered transfer passes data both ways only while running, each listener getting its
     * own copy; start/stop reach BT listeners once per change, and one added while running is
     * started at once.
     */
    @Test
    public void dataPassesBetweenListenersOnlyWhileRunning() throws Exception {
        LocTransferService service = ServiceLoader.load(LocTransferService.class).get();
        assertTrue(service instanceof LocTransfer);
        List<Map<String, String>> loc = new CopyOnWriteArrayList<>();
        LocDataListener locListener = (source, data) -> loc.add(data);
        service.setLogInterface(new LogInterface() {
            @Override
            public void log(String msg) {
                logs.add(msg);
            }

            @Override
            public void logDebug(String msg) {
            }
        });
        service.addLocListener(locListener);
        service.addBtListener(btListener);
        Map<String, String> fix = new HashMap<>();
        fix.put("lat", "39.9");
        service.setLocData(1, fix);
        service.setBtData(2, fix);
        flush(service);
        assertTrue(bt.isEmpty() && loc.isEmpty());
        assertTrue(logs.contains("[LocTransfer] setLocDataInternal: service not running"));

        service.start();
        service.start();
        service.setLocData(1, fix);
        service.onStateChanged(3);
        service.setBtData(2, fix);
        flush(service);
        assertEquals(List.of("start", "data 1 {lat=39.9}", "state 3"), bt);
        assertEquals(List.of(fix), loc);
        assertNotSame(fix, loc.get(0));

        List<String> late = new CopyOnWriteArrayList<>();
        service.addBtListener(new BtDataListener() {
            @Override
            public void onData(int source, Map<String, String> data) {
            }

            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onStart() {
                late.add("start");
            }

            @Override
            public void onStop() {
                late.add("stop");
            }
        });
        service.removeLocListener(locListener);
        service.setBtData(2, fix);
        service.stop();
        service.stop();
        service.setLocData(1, fix);
        flush(service);
        assertEquals(List.of("start", "stop"), late);
        assertEquals("stop", bt.get(bt.size() - 1));
        assertEquals(4, bt.size());
        assertEquals(1, loc.size());
        assertTrue(logs.contains("[LocTransfer] setBtDataInternal: loc service is empty"));
    }

    private static void flush(LocTransferService service) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ((LocTransfer) service).handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
