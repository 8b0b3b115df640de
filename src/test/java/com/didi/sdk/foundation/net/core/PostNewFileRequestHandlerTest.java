package com.didi.sdk.foundation.net.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Multipart POST of params (also in the query string) to the local server. */
@RunWith(RobolectricTestRunner.class)
public class PostNewFileRequestHandlerTest {

    LocalServer server;
    final BlockingQueue<LocalServer.Req> seen = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().route("/upload", (req, state) -> {
            seen.add(req);
            return LocalServer.ok();
        }).start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postsMultipartWithTheParamsInTheQuery() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("orderId", "o1");
        params.put("size", 3);
        Map<String, Object> headers = new LinkedHashMap<>();
        headers.put("X-Trace", "t1");
        BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(1);
        PostNewFileRequestHandler handler = new PostNewFileRequestHandler();
        Request request = handler.buildRequest(new OkHttpClient(), server.baseUrl() + "/upload?v=1", headers, params,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        codes.add(-1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        codes.add(response.code());
                        response.close();
                    }
                });

        assertEquals(server.baseUrl() + "/upload?v=1&orderId=o1&size=3", request.url().toString());
        assertEquals(Integer.valueOf(200), codes.poll(5, TimeUnit.SECONDS));
        LocalServer.Req req = seen.poll(5, TimeUnit.SECONDS);
        assertEquals("POST", req.method);
        assertEquals("o1", req.param("orderId"));
        assertEquals("3", req.param("size"));
        assertEquals("t1", req.headers.get("X-trace").get(0));
        List<String> type = req.headers.get("Content-type");
        assertTrue(type.get(0), type.get(0).startsWith("multipart/form-data; boundary=" + handler.getSerializer().getBoundary()));

        // Without a callback the request is sent all the same (blocking, on a worker).
        handler.buildRequest(new OkHttpClient(), server.baseUrl() + "/upload", null, null, null);
        assertEquals("POST", seen.poll(5, TimeUnit.SECONDS).method);
    }
}
