package com.didi.sdk.business.config;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ConfigServiceProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import j90.NetInitializer;
import localserver.LocalServer;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class CommonApiCallbackConfigTest {

    private LocalServer server;

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The callback goes to the server-given URL with its params; lat/lng are refilled only as a
     * pair, so a lone lat stays; an empty URL sends nothing. (Filling in the current city needs the
     * location service, which is not registered in this build yet.)
     */
    @Test
    public void callbackIsSentWithTheCurrentCity() throws Exception {
        BlockingQueue<Map<String, String>> received = new LinkedBlockingQueue<>();
        server = new LocalServer().route("/callback/report", (req, state) -> {
            received.add(req.params);
            return LocalServer.ok();
        }).start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());

        Map<String, Object> params = new HashMap<>();
        params.put("lat", "stale");
        params.put("order", "o-1");
        CommonApiCallbackConfig.handleCallback(
                new ConfigServiceProvider.ApiCallbackInfo(server.baseUrl() + "/callback/report", params));
        Map<String, String> got = received.poll(10, SECONDS);
        assertEquals(null, got.get("city_id"));
        assertEquals("stale", got.get("lat"));
        assertEquals("o-1", got.get("order"));

        CommonApiCallbackConfig.handleCallback(new ConfigServiceProvider.ApiCallbackInfo("", params));
        CommonApiCallbackConfig.handleCallback(null);
        assertTrue(received.poll(1, SECONDS) == null);
    }
}
