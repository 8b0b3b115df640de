package e60;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didiglobal.rabbit.bridge.NetInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import localserver.LocalServer;
import p60.InterceptorSource;

/** Interceptors registered by SPI: normal ones run first, the last sign interceptor on the network, net ones skipped. */
@RunWith(RobolectricTestRunner.class)
public class LocalInterceptorSourceTest {

    public static class Stamp implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder().header("X-Stamp", "1").build());
        }
    }

    public static class OldSign implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder().header("X-Sign", "old").build());
        }

        @Override
        public String toString() {
            return LocalInterceptorSource.SIGN_INTERCEPTOR_NAME;
        }
    }

    public static class Sign extends OldSign {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request r = chain.request();
            return chain.proceed(r.newBuilder().header("X-Sign", Integer.toHexString(r.url().toString().hashCode())).build());
        }
    }

    public static class NetOnly implements NetInterceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            throw new IOException("net interceptors must not be in the RPC chain");
        }
    }

    @Test
    public void registeredInterceptorsAreSplitAndRunOnAClient() throws Exception {
        InterceptorSource source = new LocalInterceptorSource();
        List<Interceptor> normal = source.applicationInterceptors();
        List<Interceptor> sign = source.networkInterceptors();
        assertEquals(1, normal.size());
        assertTrue(normal.get(0) instanceof Stamp);
        assertEquals(1, sign.size());
        assertSame(Sign.class, sign.get(0).getClass());

        LocalServer server = new LocalServer().route("echo", (req, state) -> {
            java.util.Map<String, Object> m = LocalServer.ok();
            m.put("stamp", req.headers.get("X-stamp").get(0));
            m.put("sign", req.headers.get("X-sign").get(0));
            return m;
        }).start(0);
        try {
            OkHttpClient.Builder b = new OkHttpClient.Builder();
            normal.forEach(b::addInterceptor);
            sign.forEach(b::addNetworkInterceptor);
            String url = server.baseUrl() + "/echo";
            try (Response r = b.build().newCall(new Request.Builder().url(url).build()).execute()) {
                String body = r.body().string();
                assertTrue(body, body.contains("\"stamp\":\"1\""));
                assertTrue(body, body.contains("\"sign\":\"" + Integer.toHexString(url.hashCode()) + "\""));
            }
        } finally {
            server.stop();
        }
    }
}
