package z0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didi.drivingrecorder.net.http.DataResponse;
import com.didichuxing.foundation.rpc.RpcService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import network.CommonParams;
import util.SignKeyManager;

/** Multipart uploads of the driving recorder: flattened params and the file as form parts, signed, typed answer on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    LocalServer server;
    final List<LocalServer.Req> seen = new ArrayList<>();
    final List<Object> results = new ArrayList<>();

    final RpcService.Callback<BaseResponse> callback = new RpcService.Callback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse value) {
            results.add(value);
        }

        @Override
        public void onFailure(IOException e) {
            results.add(e);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The server keeps each uploaded file per device and answers how many the device has.
        server = new LocalServer().route("recorder/upload", (req, state) -> {
            seen.add(req);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sn", req.param("deviceSn"));
            row.put("name", req.param("file.filename"));
            state.table("uploads").add(row);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 0);
            answer.put("message", "stored " + state.find("uploads", "sn", req.param("deviceSn")).size());
            return answer;
        }).start(0);
        SignKeyManager.setSignKey("k1");
        NetworkConfig.isNeedSign = true;
        NetworkConfig.src = "101";
    }

    @After
    public void tearDown() {
        server.stop();
        SignKeyManager.setSignKey(null);
        NetworkConfig.isNeedSign = false;
        NetworkConfig.src = null;
        CommonParams.hostConfig = null;
    }

    @Test
    public void uploadSendsFileAndParamsAndAnswersTyped() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("deviceSn", "SN1");
        params.put("meta", java.util.Collections.singletonMap("kind", "video"));
        UploadService service = new UploadService();
        service.setUrlProvider(() -> server.baseUrl() + "/recorder/upload?v=1");
        service.upload(new UploadRequest().setParams(params).setFileName("clip.txt")
                .setFileBytes("frame-data".getBytes(StandardCharsets.UTF_8)), callback);
        waitFor(1);
        service.upload(new UploadRequest().setParams(params).setFileName("clip2.txt")
                .setContent("more".getBytes(StandardCharsets.UTF_8)), callback);
        waitFor(2);

        assertEquals("stored 1", ((BaseResponse) results.get(0)).getMessage());
        assertEquals("stored 2", ((BaseResponse) results.get(1)).getMessage());
        LocalServer.Req req = seen.get(0);
        assertEquals("video", req.param("kind"));
        assertEquals("frame-data", req.param("file"));
        assertEquals("10", req.param("file.size"));
        String sign = header(req, "sign");
        assertNotNull(sign);
        assertNotEquals("empty", sign);
        assertEquals("101", header(req, "src"));

        // An unsynced host config refuses the URL: the callback fails, nothing is sent.
        CommonParams.setHostConfig(new CommonParams.HostConfig() {
            @Override
            public String getReplacement(String url) {
                return "";
            }

            @Override
            public boolean isSynced(String url) {
                return false;
            }
        });
        service.upload(new UploadRequest().setUrl(server.baseUrl() + "/recorder/upload?v=1").setParams(params)
                .setFileName("x").setContent(new byte[1]), callback);
        waitFor(3);
        assertTrue(results.get(2) instanceof IOException);
        assertEquals(2, seen.size());
    }

    /** A callback that extends DataCallback gets the answer typed from DataCallback's argument. */
    @Test
    public void dataCallbackSubclassGetsTheTypedAnswer() throws Exception {
        UploadService service = new UploadService();
        service.setUrlProvider(() -> server.baseUrl() + "/recorder/upload?v=1");
        service.upload(new UploadRequest().setParams(java.util.Collections.singletonMap("deviceSn", "SN2"))
                .setFileName("clip.txt").setContent("x".getBytes(StandardCharsets.UTF_8)),
                new DataCallback<DataResponse<Object>>() {
                    @Override
                    public void onSuccess(DataResponse<Object> data) {
                        results.add(data);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        results.add(e);
                    }
                });
        waitFor(1);
        assertEquals("stored 1", ((DataResponse<?>) results.get(0)).getMessage());
    }

    /** Signed, an upload URL without a query gets the timestamp as its query. */
    @Test
    public void signedUploadToAUrlWithoutQuery() throws Exception {
        UploadService service = new UploadService();
        service.setUrlProvider(() -> server.baseUrl() + "/recorder/upload");
        service.upload(new UploadRequest().setParams(java.util.Collections.singletonMap("deviceSn", "SN3"))
                .setFileName("clip.txt").setContent("x".getBytes(StandardCharsets.UTF_8)), callback);
        waitFor(1);
        assertEquals("stored 1", ((BaseResponse) results.get(0)).getMessage());
        assertNotNull(header(seen.get(0), "sign"));
    }

    static String header(LocalServer.Req req, String name) {
        for (Map.Entry<String, List<String>> e : req.headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    void waitFor(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (results.size() < n && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
