package eid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import eidcallback.InitListener;
import eidclient.EidClient;
import eidclient.EidFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EidManagerTest {

    static final BlockingQueue<Integer> results = new LinkedBlockingQueue<>();

    static final InitListener RECORDER = new InitListener() {
        public void onSuccess() { results.add(0); }
        public void onFailed(int code) { results.add(code); }
    };

    @After
    public void tearDown() {
        EidManager.release();
        EidManager.configure("YOUR_APP_ID", "eidcloudread.eidlink.com", 52302, 9989);
    }

    /**
     * A client that reaches the read server is kept and initialised, and a second init answers
     * at once with it; a failure clears the flag so the next init builds a new client.
     */
    @Test
    public void initKeepsOneClientAndRetriesAfterFailure() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            EidManager.configure("app-1", "127.0.0.1", 52302, server.getLocalPort());
            EidManager.init(RuntimeEnvironment.getApplication(), RECORDER);
            assertEquals(Integer.valueOf(0), results.poll(5, TimeUnit.SECONDS));
            assertTrue(EidManager.initialized);
            EidClient client = EidManager.eid;

            EidManager.init(RuntimeEnvironment.getApplication(), RECORDER);
            assertEquals(Integer.valueOf(0), results.poll(0, TimeUnit.SECONDS));
            assertSame(client, EidManager.eid);
        }

        EidManager.release();
        assertNull(EidManager.eid);
        assertNull(EidManager.getListener());

        int closedPort;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        EidManager.configure("app-1", "127.0.0.1", 52302, closedPort);
        EidManager.init(RuntimeEnvironment.getApplication(), RECORDER);
        assertEquals(Integer.valueOf(EidFactory.ERROR_CONNECT), results.poll(5, TimeUnit.SECONDS));
        assertFalse(EidManager.initialized);
        EidClient failed = EidManager.eid;

        EidManager.configure("", "127.0.0.1", 52302, closedPort);
        EidManager.init(RuntimeEnvironment.getApplication(), RECORDER);
        assertEquals(Integer.valueOf(EidFactory.ERROR_APP_ID), results.poll(5, TimeUnit.SECONDS));
        assertNotSame(failed, EidManager.eid);
    }
}
