package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Build;

import com.didi.drivingrecorder.net.http.DataResponse;
import com.didi.drivingrecorder.net.http.HttpRpcInterceptor;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import j90.NetInitializer;
import localserver.LocalServer;
import z0.DataCallback;
import z0.RpcConfig;
import z0.ServiceCreator;

/** Driving-recorder RPC: services made by ServiceCreator, common params, responses broadcast to listeners. */
@RunWith(RobolectricTestRunner.class)
public class DrivingRecorderRpcTest {

    @Interception(HttpRpcInterceptor.class)
    public interface RecorderApi extends RpcService {
        @Path("recorder/status")
        void status(@QueryParameter("deviceSn") String sn, Callback<DataResponse<Map<String, Object>>> callback);
    }

    LocalServer server;
    final List<BaseResponseSeen> seen = new ArrayList<>();

    static final class BaseResponseSeen {
        final int status;
        final String message;

        BaseResponseSeen(int status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server keeps a status per device and answers it.
        server = new LocalServer().route("recorder/status", (req, state) -> {
            List<Map<String, Object>> rows = state.find("recorders", "sn", req.param("deviceSn"));
            Map<String, Object> answer = new java.util.LinkedHashMap<>();
            answer.put("status", rows.isEmpty() ? 404 : 0);
            answer.put("message", rows.isEmpty() ? "unknown device" : String.valueOf(rows.get(0).get("state")));
            return answer;
        }).start(0);
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("sn", "SN1");
        row.put("state", "recording");
        server.state().table("recorders").add(row);
        CommonParams.listeners = null;
        CommonParams.extraParams = null;
        CommonParams.hostConfig = null;
    }

    @After
    public void tearDown() {
        server.stop();
        CommonParams.listeners = null;
        CommonParams.extraParams = null;
        CommonParams.hostConfig = null;
        RpcConfig.isNeedSign = false;
    }

    /** A service made by ServiceCreator reaches the server; DataCallback hands each success to the listeners. */
    @Test
    public void createdServiceAnswersAndSuccessIsBroadcast() throws Exception {
        CommonParams.addListener(response -> seen.add(new BaseResponseSeen(response.getStatus(), response.getMessage())));
        RecorderApi api = ServiceCreator.createServiceWithPath(RuntimeEnvironment.getApplication(), RecorderApi.class,
                server.baseUrl() + "/SignParam=", Collections.singletonMap("deviceSn", "SN1"));
        final List<IOException> failures = new ArrayList<>();
        DataCallback<DataResponse<Map<String, Object>>> callback = new DataCallback<DataResponse<Map<String, Object>>>() {
            @Override
            public void onFailure(IOException e) {
                failures.add(e);
            }
        };
        api.status("SN1", callback);
        waitFor(1);
        api.status("SN9", callback);
        waitFor(2);

        assertTrue(failures.isEmpty());
        assertEquals(0, seen.get(0).status);
        assertEquals("recording", seen.get(0).message);
        assertEquals(404, seen.get(1).status);

        // A host that does not answer gives a failure and no broadcast.
        ServiceCreator.createServiceWithPath(RuntimeEnvironment.getApplication(), RecorderApi.class,
                "http://127.0.0.1:1/SignParam=", null).status("SN1", callback);
        long end = System.currentTimeMillis() + 5000;
        while (failures.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, failures.size());
        assertEquals(2, seen.size());
    }

    /** After the net start-up, every request builder gets version and device fields, then src/signVersion when signing. */
    @Test
    public void commonParamsFillEachRequest() {
        Application app = RuntimeEnvironment.getApplication();
        NetInitializer.init(app);
        HttpRpcRequest.Builder b = new HttpRpcRequest.Builder();
        CommonParams.fillCommonParams(b);
        Map<String, String> p = b.build().getParams();
        assertNotNull(p.get("versionName"));
        assertEquals(Build.MANUFACTURER, p.get("manufacturer"));
        assertEquals(Build.VERSION.RELEASE, p.get("systemVersion"));
        assertTrue(p.containsKey("deviceId"));
        assertFalse(p.containsKey("src"));

        CommonParams.init(app, true, true, "101");
        CommonParams.putExtraParam("src", " 107 ");
        b = new HttpRpcRequest.Builder();
        CommonParams.fillCommonParams(b);
        CommonParams.addParam(b, "", "lost");
        p = b.build().getParams();
        assertEquals("107", p.get("src"));
        assertEquals("2.0", p.get("signVersion"));
        assertEquals(2, CommonParams.extraParams.size());
        assertFalse(p.containsKey(""));
    }

    /** URLs go through the host config: replaced when synced, refused when not, unchanged without one. */
    @Test
    public void urlsFollowTheHostConfig() throws Exception {
        assertEquals("https://a.example/x?y=1", CommonParams.resolveUrl("https://a.example/x?y=1"));
        final boolean[] synced = {true};
        CommonParams.setHostConfig(new CommonParams.HostConfig() {
            @Override
            public String getReplacement(String path) {
                return path.startsWith("/x") ? server.baseUrl() : "";
            }

            @Override
            public boolean isSynced(String url) {
                return synced[0];
            }
        });
        assertEquals(server.baseUrl() + "/x?y=1", CommonParams.resolveUrl("https://a.example/x?y=1"));
        assertEquals("https://a.example/z", CommonParams.resolveUrl("https://a.example/z"));
        synced[0] = false;
        try {
            CommonParams.resolveUrl("https://a.example/x");
            fail("unsynced host config must refuse the URL");
        } catch (IOException expected) {
            // refused
        }
    }

    void waitFor(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (seen.size() < n && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
