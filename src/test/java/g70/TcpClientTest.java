package g70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import d70.DelayDisplay;
import f70.ProgressCallback;

/** TCP latency test against a probe server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class TcpClientTest {

    ServerSocket server;
    final List<Long> progress = Collections.synchronizedList(new ArrayList<>());
    final List<Integer> failed = Collections.synchronizedList(new ArrayList<>());

    final ProgressCallback callback = new ProgressCallback() {
        @Override
        public void onProgress(long consumedLength) {
            progress.add(consumedLength);
        }

        @Override
        public void onFailed(int errCode) {
            failed.add(errCode);
        }
    };

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    /** Answers each 8-byte probe after 30 ms with "OK", except the rounds listed as bad ("NO"). */
    void startServer(int... badRounds) throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                byte[] probe = new byte[8];
                AtomicInteger round = new AtomicInteger();
                while (in.readNBytes(probe, 0, 8) == 8) {
                    Thread.sleep(30);
                    int r = round.getAndIncrement();
                    boolean bad = false;
                    for (int b : badRounds) {
                        bad |= b == r;
                    }
                    out.write(bad ? new byte[]{'N', 'O'} : new byte[]{'O', 'K'});
                    out.flush();
                }
            } catch (Exception ignored) {
                // closed
            }
        });
        t.setDaemon(true);
        t.start();
    }

    void awaitProgress() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (progress.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void averagesTheGoodRounds() throws Exception {
        startServer(1);
        TcpClient.start("127.0.0.1", server.getLocalPort(), 3, callback);
        awaitProgress();
        long avg = progress.get(0);
        // Two good rounds of >= 30 ms each, the bad one left out of the divisor.
        assertTrue("average " + avg, avg >= 30 && avg < 1000);
        assertEquals(String.valueOf(avg), DelayDisplay.text);
        assertEquals(1, TcpClient.getFailedTime());
    }

    @Test
    public void badCountsAndUnreachableServersFail() throws Exception {
        TcpClient.start("127.0.0.1", 1, 0, callback);
        TcpClient.start("127.0.0.1", 1, 6, callback);
        assertEquals(List.of(-13011, -13011), failed);

        int freePort;
        try (ServerSocket s = new ServerSocket(0)) {
            freePort = s.getLocalPort();
        }
        TcpClient.start("127.0.0.1", freePort, 2, callback);
        awaitProgress();
        assertEquals(List.of(-20004L), progress);
        assertEquals("0", DelayDisplay.text);
    }
}
