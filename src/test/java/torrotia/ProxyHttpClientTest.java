package torrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.didi.speechsynthesizer.config.SpeechConstants;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import localserver.LocalServer;

/** The speech SDK's Apache HTTP client: timeouts, user agent, no Expect-Continue, requests to the server, close once. */
@RunWith(RobolectricTestRunner.class)
public class ProxyHttpClientTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Answers with the user agent the request came with and how many requests came so far.
        server = new LocalServer().route("tts/ping", (req, state) -> {
            state.table("pings").add(new java.util.HashMap<>());
            Map<String, Object> answer = LocalServer.ok();
            List<String> ua = req.headers.get("User-agent");
            answer.put("ua", ua == null ? "" : ua.get(0));
            answer.put("n", state.table("pings").size());
            return answer;
        }).start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void requestsCarryTheUserAgentAndTheClientClosesOnce() throws Exception {
        ProxyHttpClient client = new ProxyHttpClient(RuntimeEnvironment.getApplication(), "driver-tts/1.0", null);
        assertEquals(SpeechConstants.DEFAULT_CONNECTION_TIMEOUT, HttpConnectionParams.getConnectionTimeout(client.getParams()));
        assertEquals(SpeechConstants.DEFAULT_SO_TIMEOUT, HttpConnectionParams.getSoTimeout(client.getParams()));
        assertEquals(8192, HttpConnectionParams.getSocketBufferSize(client.getParams()));
        assertFalse(HttpProtocolParams.useExpectContinue(client.getParams()));

        HttpResponse first = client.executeRequest(new HttpGet(server.baseUrl() + "/tts/ping"));
        String body = EntityUtils.toString(first.getEntity());
        assertEquals(200, first.getStatusLine().getStatusCode());
        assertEquals(true, body.contains("\"ua\":\"driver-tts/1.0\""));
        HttpResponse second = client.executeRequest(new HttpGet(server.baseUrl() + "/tts/ping"));
        assertEquals(true, EntityUtils.toString(second.getEntity()).contains("\"n\":2"));

        assertNotNull(client.creationStack);
        client.closeClient();
        assertNull(client.creationStack);
        client.closeClient();

        // Without a user agent the library's own stays.
        ProxyHttpClient plain = new ProxyHttpClient(RuntimeEnvironment.getApplication());
        assertFalse("driver-tts/1.0".equals(HttpProtocolParams.getUserAgent(plain.getParams())));
        plain.closeClient();
    }
}
