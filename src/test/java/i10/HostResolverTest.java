package i10;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** CNAME lookups over UDP against a DNS server on loopback (settings driver.dns.server/port point there). */
@RunWith(RobolectricTestRunner.class)
public class HostResolverTest {

    DatagramSocket server;
    Thread serverThread;
    volatile int rcode;
    volatile boolean wrongId;
    volatile boolean plainName;
    volatile boolean silent;

    @Before
    public void setUp() throws Exception {
        server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        serverThread = new Thread(this::serve);
        serverThread.setDaemon(true);
        serverThread.start();
        System.setProperty("driver.dns.server", "127.0.0.1");
        System.setProperty("driver.dns.port", String.valueOf(server.getLocalPort()));
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.dns.server");
        System.clearProperty("driver.dns.port");
        server.close();
    }

    /**
     * Answers each query with "cdn" + a pointer to the second label of the asked name, or with
     * plainName a whole uncompressed name.
     */
    void serve() {
        byte[] buf = new byte[512];
        while (!server.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                server.receive(in);
                if (silent) {
                    continue;
                }
                byte[] q = Arrays.copyOf(in.getData(), in.getLength());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(wrongId ? q[0] ^ 1 : q[0]);
                out.write(q[1]);
                out.write(0x81);
                out.write(0x80 | rcode);
                out.write(new byte[]{0, 1, 0, 1, 0, 0, 0, 0});
                out.write(q, 12, q.length - 12); // the question
                int secondLabel = 12 + 1 + q[12];
                byte[] rdata = plainName
                        ? new byte[]{3, 'c', 'd', 'n', 12, 'e', 'd', 'g', 'e', '-', 's', 'e', 'r', 'v', 'e', 'r', 's', 7, 'e', 'x', 'a', 'm', 'p', 'l', 'e', 3, 'n', 'e', 't', 0}
                        : new byte[]{3, 'c', 'd', 'n', (byte) 0xC0, (byte) secondLabel};
                out.write(new byte[]{(byte) 0xC0, 12, 0, 5, 0, 1, 0, 0, 0, 60, 0, (byte) rdata.length});
                out.write(rdata);
                byte[] answer = out.toByteArray();
                server.send(new DatagramPacket(answer, answer.length, in.getSocketAddress()));
            } catch (Exception e) {
                return;
            }
        }
    }

    @Test
    public void resolvesTheCnameFromTheConfiguredServer() {
        assertEquals("cdn.test.example", HostResolver.resolve("https://www.test.example/path?q=1", ""));
        // The first of a comma-separated server list is used.
        assertEquals("cdn.test.example", HostResolver.resolve("http://api.test.example", "127.0.0.1,10.0.0.1"));
    }

    /** An uncompressed answer name, in a reply longer than 100 bytes, is read whole. */
    @Test
    public void resolvesAnUncompressedCnameInALongReply() {
        plainName = true;
        assertEquals("cdn.edge-servers.example.net",
                HostResolver.resolve("https://www.a-rather-long-host-name.test.example", ""));
    }

    @Test
    public void badInputOrBadAnswersGiveAnEmptyResult() {
        assertEquals("", HostResolver.resolve("", "127.0.0.1"));
        assertEquals("", HostResolver.resolve("not a url", "127.0.0.1"));
        rcode = 3; // NXDOMAIN
        assertEquals("", HostResolver.resolve("https://www.test.example", "127.0.0.1"));
        rcode = 0;
        wrongId = true;
        assertEquals("", HostResolver.resolve("https://www.test.example", "127.0.0.1"));
    }

    /** A reply that never comes ends the lookup, empty, instead of blocking the caller. */
    @Test
    public void aLostReplyGivesAnEmptyResult() throws Exception {
        silent = true;
        FutureTask<String> lookup = new FutureTask<>(() -> HostResolver.resolve("https://www.test.example", "127.0.0.1"));
        Thread caller = new Thread(lookup);
        caller.setDaemon(true);
        caller.start();
        assertEquals("", lookup.get(20, TimeUnit.SECONDS));
    }
}
