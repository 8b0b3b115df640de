package com.didi.map.nettransformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import k90.SdkInitializer;
import localserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** With the switch on, an https request is sent as plain http (here to the local server); off, it stays https. */
@RunWith(RobolectricTestRunner.class)
public class UrlOkInterceptorTest {

    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;
    LocalServer server;

    @Before
    public void setUp() throws Exception {
        SdkInitializer.init(RuntimeEnvironment.getApplication());
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
        server = new LocalServer().route("/map/route", (req, state) -> LocalServer.ok()).start(0);
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
        server.stop();
    }

    @Test
    public void httpsIsDowngradedOnlyWhileTheSwitchIsOn() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UrlOkInterceptor()).build();
        String url = "https://127.0.0.1:" + server.port() + "/map/route";
        store.toggles = ApolloImpl.parse("{\"net_transform_https2http_v2\": 1}");
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            assertEquals("http", r.request().url().scheme());
        }
        assertEquals("http://x.example/https", UrlOkInterceptor.toHttp("https://x.example/https"));
        assertEquals("short", UrlOkInterceptor.toHttp("short"));

        store.toggles = ApolloImpl.parse("{}");
        assertEquals(url, UrlOkInterceptor.toHttp(url));
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertNotEquals(200, r.code());
        } catch (java.io.IOException expected) {
            // a TLS handshake against a plain http server fails
        }
    }
}
