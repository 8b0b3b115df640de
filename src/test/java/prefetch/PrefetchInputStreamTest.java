package prefetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.LocalServer;

/** The prefetch stream opens its request on the first read, at most once. */
@RunWith(RobolectricTestRunner.class)
public class PrefetchInputStreamTest {

    LocalServer server;
    final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().route("/res", (req, state) -> {
            hits.incrementAndGet();
            return LocalServer.ok();
        }).start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String readAll(PrefetchInputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            out.write(b);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    @Test
    public void firstReadFetchesTheBody() throws Exception {
        PrefetchInputStream in = new PrefetchInputStream(server.baseUrl() + "/res", Collections.singletonMap("X-A", "1"));
        assertEquals(0, hits.get()); // nothing before the first read
        String body = readAll(in);
        assertTrue(body, body.contains("\"errno\":0"));
        assertEquals(-1, in.read());
        assertEquals(1, hits.get());
        in.close();
    }

    @Test
    public void aFailedRequestIsNotRetried() throws Exception {
        PrefetchInputStream missing = new PrefetchInputStream(server.baseUrl() + "/none", null);
        assertEquals(-1, missing.read());
        assertFalse(missing.shouldFetch);
        assertEquals(-1, missing.read());

        PrefetchInputStream bad = new PrefetchInputStream("http://", null);
        assertEquals(-1, bad.read());
        assertFalse(bad.shouldFetch);
        assertEquals(0, hits.get());
    }
}
