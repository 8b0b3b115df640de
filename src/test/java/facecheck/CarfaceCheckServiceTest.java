package facecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CarfaceCheckServiceTest {
    public LocalServer server;

    @Before
    public void setUp() throws IOException {
        server = new LocalServer().start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The check goes to the risk gateway as JSON; the gateway keeps it and answers that it did not pass. */
    @Test
    public void carFaceCheckReachesTheGateway() throws Exception {
        CarfaceCheckService service = new RpcServiceFactory(RuntimeEnvironment.getApplication())
                .newRpcService(CarfaceCheckService.class, server.baseUrl() + "/");
        BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        Map<String, Object> query = new HashMap<>();
        query.put("apiVersion", "1.0.0");
        service.checkCarface("one-1", 108, "tk", "{\"plate\":\"A1\"}", query, new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String value) {
                answers.add(value);
            }

            @Override
            public void onFailure(IOException e) {
                answers.add(e);
            }
        });
        Object answer = null;
        for (int i = 0; answer == null && i < 100; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            answer = answers.poll(100, TimeUnit.MILLISECONDS);
        }
        JSONObject data = new JSONObject((String) answer).getJSONObject("data");
        assertEquals("one-1", data.getString("oneId"));
        assertFalse(data.getBoolean("pass"));
        Map<String, Object> kept = server.state().table("carface_checks").get(0);
        assertEquals("108", String.valueOf(kept.get("bizCode")));
        assertEquals("{\"plate\":\"A1\"}", kept.get("dataJson"));
        assertEquals("1.0.0", kept.get("apiVersion"));
    }
}
