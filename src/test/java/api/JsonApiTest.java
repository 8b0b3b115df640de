package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;

/** Signed JSON posts: JSON body, query params, the signer and WSG interceptors, String answer on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class JsonApiTest {

    LocalServer server;
    final List<LocalServer.Req> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server keeps each posted record and answers how many it holds for the user.
        server = new LocalServer().route("risk/report", (req, state) -> {
            seen.add(req);
            Map<String, Object> row = new LinkedHashMap<>(req.params);
            state.table("reports").add(row);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("count", state.find("reports", "uid", req.param("uid")).size());
            return answer;
        }).start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postJsonIsSignedAndAnsweredOnTheMainThread() throws Exception {
        JsonApi api = new RpcServiceFactory(RuntimeEnvironment.getApplication())
                .newRpcService(JsonApi.class, server.baseUrl() + "/risk/report");
        final List<String> answers = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();
        RpcService.Callback<String> cb = new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String value) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
                answers.add(value);
            }

            @Override
            public void onFailure(IOException e) {
                answers.add("failed " + e);
            }
        };
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("uid", "u1");
        body.put("event", "login");
        api.postJson(body, Collections.singletonMap("city", 7), cb);
        waitFor(answers, 1);
        body.put("event", "logout");
        api.postJson(body, Collections.singletonMap("city", 7), cb);
        waitFor(answers, 2);

        assertTrue(answers.get(0), answers.get(0).contains("\"count\":1"));
        assertTrue(answers.get(1), answers.get(1).contains("\"count\":2"));
        assertEquals(Boolean.TRUE, onMain.get(0));
        LocalServer.Req req = seen.get(0);
        assertEquals("login", req.param("event"));
        assertEquals("7", req.param("city"));
        assertTrue(header(req, "Content-Type").startsWith("application/json"));
        assertNotNull(header(req, "wsgenv"));
        assertNotNull(header(req, "Biz-Access-Ts"));
        assertEquals(SignerRpcInterceptor.md5Hex("{\"uid\":\"u1\",\"event\":\"login\"}".getBytes(StandardCharsets.UTF_8)),
                req.param("sign"));
    }

    static String header(LocalServer.Req req, String name) {
        for (Map.Entry<String, List<String>> e : req.headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    static void waitFor(List<?> list, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (list.size() < n && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
