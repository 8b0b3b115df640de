package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;

/** An MVP model built on BaseModel calls its RPC service; the RpcCallback hands over the answer or the failure. */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    public interface EchoApi extends RpcService {
        @Path("model/echo")
        void echo(@QueryParameter("q") String q, RpcService.Callback<Map<String, Object>> callback);
    }

    LocalServer server;
    final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().route("model/echo", (req, state) -> {
            Map<String, Object> ok = LocalServer.ok();
            ok.put("q", req.param("q"));
            return ok;
        }).start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void call(BaseModel model, String url) throws Exception {
        model.createService(EchoApi.class, url).echo("hi", new RpcCallback<Map<String, Object>>() {
            @Override
            public void handleSuccess(Map<String, Object> map) {
                results.add(map);
            }

            @Override
            public void handleFailure(Throwable t) {
                results.add(t);
            }
        });
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void modelServiceAnswersThroughTheCallback() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BaseModel model = new BaseModel(app);
        assertSame(app, model.getContext());
        String url = server.baseUrl();
        call(model, url);
        assertEquals(1, results.size());
        assertEquals("hi", ((Map<?, ?>) results.get(0)).get("q"));

        results.clear();
        server.stop();
        call(model, url);
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof Throwable);
    }

    @Test
    public void nullContextIsRefused() {
        try {
            new BaseModel(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
