package app.galdavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import localserver.LocalServer;

/** Walk-navigation posts form bytes to the server and gets the answer's bytes back. */
@RunWith(RobolectricTestRunner.class)
public class WalkNavigationNetTest {

    LocalServer server;
    Context context;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        WalkNavigationNet.initialized = false;
        WalkNavigationNet.rpcService = null;
        server = new LocalServer().start(0);
        server.route("/walk/line", (req, state) -> {
            Map<String, Object> m = new LinkedHashMap<>(LocalServer.ok());
            m.put("method", req.method);
            m.put("from", req.param("from"));
            m.put("encodeVersion", req.headers.get("Encode-version").get(0));
            return m;
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postsFormAndReportsHttpErrors() throws IOException {
        assertFalse(WalkNavigationNet.isInitialized());
        WalkNavigationNet.init(context);
        assertTrue(WalkNavigationNet.isInitialized());

        byte[] answer = WalkNavigationNet.post(server.baseUrl() + "/walk/line",
                "from=116.3,39.9".getBytes(StandardCharsets.UTF_8), null);
        @SuppressWarnings("unchecked")
        Map<String, Object> m = new Gson().fromJson(new String(answer, StandardCharsets.UTF_8), Map.class);
        assertEquals("POST", m.get("method"));
        assertEquals("116.3,39.9", m.get("from"));
        assertEquals("1.0", m.get("encodeVersion"));

        int[] code = {0};
        assertNull(WalkNavigationNet.post(server.baseUrl() + "/walk/none", new byte[0], (c, s) -> code[0] = c));
        assertEquals(404, code[0]);

        try {
            WalkNavigationNet.post("not a url", new byte[0], null);
            throw new AssertionError("a bad URL must fail");
        } catch (IOException expected) {
            // every failure reaches the caller as IOException
        }
    }

    @Test
    public void onlyCellularWifiOrEthernetCountAsNetwork() {
        assertFalse(WalkNavigationNet.isNetworkAvailable(null));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities bt = ShadowNetworkCapabilities.newInstance();
        shadowOf(bt).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), bt);
        assertFalse(WalkNavigationNet.isNetworkAvailable(context));

        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        assertTrue(WalkNavigationNet.isNetworkAvailable(context));
    }
}
