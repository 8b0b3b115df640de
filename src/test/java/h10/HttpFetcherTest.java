package h10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import localserver.LocalServer;

/** HTTP probes with MD5 check against the local server. */
@RunWith(RobolectricTestRunner.class)
public class HttpFetcherTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().route("/probe", (req, state) -> LocalServer.ok()).start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void probeRecordsCodeBodyMd5AndHost() {
        HttpFetcher fetcher = new HttpFetcher(server.baseUrl() + "/probe", "");
        HttpMetric first = fetcher.fetch();
        assertEquals(2200, first.code);
        assertEquals(32, first.md5.length());
        assertEquals(ErrorCodes.MD5_MISMATCH, first.errorCode);
        assertEquals("127.0.0.1", first.hostResult.host);
        assertTrue(first.hostResult.ips.contains("127.0.0.1"));

        // The same body with its MD5 expected: no error.
        HttpMetric second = new HttpFetcher(server.baseUrl() + "/probe", first.md5).fetch();
        assertEquals(2200, second.code);
        assertEquals(0, second.errorCode);
    }

    @Test
    public void failuresBecomeErrorCodes() throws Exception {
        // No such endpoint: the code is kept, reading the body fails.
        HttpMetric missing = new HttpFetcher(server.baseUrl() + "/nothing", "").fetch();
        assertEquals(2404, missing.code);
        assertEquals(ErrorCodes.IO, missing.errorCode);

        int freePort;
        try (ServerSocket s = new ServerSocket(0)) {
            freePort = s.getLocalPort();
        }
        assertEquals(ErrorCodes.CONNECT_FAILED, new HttpFetcher("http://127.0.0.1:" + freePort + "/x", "").fetch().errorCode);
        HttpMetric malformed = new HttpFetcher("nourl", "").fetch();
        assertEquals(ErrorCodes.MALFORMED_URL, malformed.errorCode);
        assertEquals("", malformed.hostResult.host);
    }
}
