package com.didi.drivingrecorder.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import util.SignKeyManager;
import z0.RequestSigner;
import z0.RpcConfig;

/** Driving-recorder RPC calls through the signing interceptors, answered by the local server. */
@RunWith(RobolectricTestRunner.class)
public class SignedRpcTest {

    @Interception(HttpRpcInterceptor.class)
    public interface SignedApi extends RpcService {
        @Path("recorder/echo")
        Map<String, Object> echo(@QueryParameter("a") String a);
    }

    @Interception(HttpRpcAlgorithmInterceptor.class)
    public interface AlgorithmApi extends RpcService {
        @Path("recorder/echo")
        Map<String, Object> echo(@QueryParameter("a") String a);
    }

    LocalServer server;
    final List<LocalServer.Req> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().route("recorder/echo", (req, state) -> {
            seen.add(req);
            return LocalServer.ok();
        }).start(0);
        RpcConfig.isOnline = false;
        RpcConfig.src = "101";
        SignKeyManager.setSignKey("k1");
    }

    @After
    public void tearDown() {
        server.stop();
        RpcConfig.isNeedSign = false;
        RpcConfig.src = null;
        SignKeyManager.setSignKey(null);
    }

    <T> T service(Class<T> api, String signJson) throws Exception {
        String base = server.baseUrl() + "/SignParam=" + URLEncoder.encode(signJson, "UTF-8");
        return new RpcServiceFactory(RuntimeEnvironment.getApplication()).newRpcService(api, base);
    }

    /** Signed: the sign segment leaves the path, ts/sign/src/signVersion join the query, and the sign covers ts and the params. */
    @Test
    public void signedCallCarriesTsAndTheSignOfItsParams() throws Exception {
        RpcConfig.isNeedSign = true;
        service(SignedApi.class, "{\"b\":2,\"a\":1}").echo("x");

        LocalServer.Req req = seen.get(0);
        assertEquals("/recorder/echo", req.path);
        String ts = req.param("ts");
        assertTrue(ts.matches("\\d+"));
        assertEquals("101", req.param("src"));
        assertEquals("2.0", req.param("signVersion"));
        assertEquals("x", req.param("a"));
        assertEquals(RequestSigner.signRequest("ts=" + ts, "{\"b\":2,\"a\":1}", HttpMethod.GET, false, "101"),
                req.param("sign"));

        // Another key or other params give another sign; no key gives "empty".
        SignKeyManager.setSignKey("k2");
        assertNotEquals(req.param("sign"),
                RequestSigner.signRequest("ts=" + ts, "{\"b\":2,\"a\":1}", HttpMethod.GET, false, "101"));
        SignKeyManager.setSignKey("k1");
        assertNotEquals(req.param("sign"),
                RequestSigner.signRequest("ts=" + ts, "{\"b\":3,\"a\":1}", HttpMethod.GET, false, "101"));
        SignKeyManager.setSignKey(null);
        assertEquals("empty", RequestSigner.signRequest("ts=" + ts, "{}", HttpMethod.GET, false, "101"));
    }

    /** Unsigned: the sign segment is still stripped, and no ts or sign is sent. */
    @Test
    public void unsignedCallOnlyLosesTheSignSegment() throws Exception {
        RpcConfig.isNeedSign = false;
        service(SignedApi.class, "{\"a\":1}").echo("x");

        LocalServer.Req req = seen.get(0);
        assertEquals("/recorder/echo", req.path);
        assertNull(req.param("ts"));
        assertNull(req.param("sign"));
        assertNull(req.param("signVersion"));
        assertEquals("101", req.param("src"));
    }

    /** The algorithm interceptor forwards a positive detectId from the sign params, signed or not. */
    @Test
    public void algorithmCallsForwardThePositiveDetectId() throws Exception {
        RpcConfig.isNeedSign = true;
        service(AlgorithmApi.class, "{\"detectId\":42}").echo("x");
        LocalServer.Req signed = seen.get(0);
        assertEquals("42", signed.param("detectId"));
        assertEquals(RequestSigner.signRequest("ts=" + signed.param("ts") + "&detectId=42", "{\"detectId\":42}",
                HttpMethod.GET, false, "101"), signed.param("sign"));

        RpcConfig.isNeedSign = false;
        service(AlgorithmApi.class, "{\"detectId\":7}").echo("x");
        service(AlgorithmApi.class, "{\"detectId\":0}").echo("x");
        service(AlgorithmApi.class, "not json").echo("x");
        assertEquals("7", seen.get(1).param("detectId"));
        assertNull(seen.get(1).param("sign"));
        assertFalse(seen.get(2).params.containsKey("detectId"));
        assertFalse(seen.get(3).params.containsKey("detectId"));
    }
}
