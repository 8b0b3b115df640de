package com.peltelin.driver.app.third.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.DriverSession;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

/**
 * The strategy reads toggle hhdriver_request_params_control: per URL key (authority+path, path,
 * authority, *) the params and headers a request gets and the ones it may carry.
 */
@RunWith(RobolectricTestRunner.class)
public class NetPrivacyParamStrategyImplTest {

    private static final String CONFIG = "{\"hhdriver_request_params_control\": {\"allow\": 1, \"params\": {\"config\": {"
            + "\"api.example.com/driver/order\": {\"request\": {\"params\": [\"imei\", \"foo\"], \"headers\": [\"imei\"]},"
            + "                                  \"privacy\": {\"params\": [\"lat\"], \"headers\": [\"imei\"]}},"
            + "\"/driver/info\": {\"privacy\": {\"params\": [\"city_id\"]}},"
            + "\"*\": {\"privacy\": {\"params\": [\"lng\"]}}}}}}";

    private final ApolloImpl apollo = (ApolloImpl) Apollo.apollo;

    @After
    public void clearToggles() {
        apollo.clearCache();
    }

    @Test
    public void mostSpecificUrlKeyDecidesParamsAndHeaders() {
        apollo.toggles = ApolloImpl.parse(CONFIG);
        NetPrivacyParamStrategyImpl strategy = new NetPrivacyParamStrategyImpl();
        String order = "https://api.example.com/driver/order?a=1";

        // authority+path entry: only known names get a value, "foo" is left out (lat, lng and
        // city_id need a location holder, which these tests do not register)
        Map<String, Object> params = new HashMap<>(strategy.dataSource(order));
        assertEquals(1, params.size());
        assertTrue(params.containsKey("imei"));
        assertTrue(strategy.getHeaderParams(order).containsKey("imei"));
        assertTrue(strategy.isParamAllowed("lat", order));
        assertTrue(strategy.isHeaderAllowed("imei", order));
        // the exact entry wins over "*", which would allow lng
        assertFalse(strategy.isParamAllowed("lng", order));

        // path entry on another host, then the "*" entry for everything else
        assertTrue(strategy.isParamAllowed("city_id", "https://other.example.com/driver/info"));
        assertFalse(strategy.isParamAllowed("lat", "https://other.example.com/driver/info"));
        assertTrue(strategy.isParamAllowed("lng", "https://other.example.com/x"));
        assertTrue(strategy.getHeaderParams("https://other.example.com/x").isEmpty());
        assertTrue(strategy.isUrlListed("https://other.example.com/x"));
    }

    /**
     * Handed to the net layer (the app's request config): a request asking for the common params carries the
     * signed-in driver's token and, on a listed URL, the configured params that it may carry.
     */
    @Test
    public void theNetLayerAddsTheParamsAListedUrlMayCarry() throws Exception {
        LocalServer server = new LocalServer().route("probe", (req, state) -> {
            state.table("probes").add(new HashMap<>(req.params));
            return LocalServer.ok();
        }).start(0);
        try {
            System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
            NetInitializer.init(RuntimeEnvironment.getApplication());
            SignedIn.driver(server, "t1");
            apollo.toggles = ApolloImpl.parse("{\"hhdriver_request_params_control\": {\"allow\": 1, \"params\": {\"config\": {\""
                    + server.baseUrl().substring("http://".length()) + "/probe\": {\"request\": {\"params\": [\"imei\", \"foo\"]},"
                    + " \"privacy\": {\"params\": [\"imei\", \"foo\"]}}}}}}");
            apollo.notifyStateChanged();
            NetRequestManager.getInstance().send(new NetParam.Builder().baseUrl(server.baseUrl()).path("probe")
                    .useCommonParams(true).build(), null);
            for (int i = 0; i < 250 && server.state().table("probes").isEmpty(); i++) {
                Thread.sleep(20);
            }
            Map<String, Object> sent = server.state().table("probes").get(0);
            assertEquals("t1", sent.get("token"));
            assertEquals("", sent.get("imei"));
            assertFalse(sent.containsKey("foo"));
        } finally {
            apollo.toggles = ApolloImpl.parse("{\"hhdriver_request_params_control\": {\"allow\": 1, \"params\": {\"config\": {}}}}");
            apollo.notifyStateChanged();
            DriverSession.getInstance().logout();
            System.clearProperty(NetHostConfig.HOST_PROPERTY);
            server.stop();
        }
    }

    @Test
    public void withoutTheToggleNothingIsListedOrAllowed() {
        apollo.clearCache();
        NetPrivacyParamStrategyImpl strategy = new NetPrivacyParamStrategyImpl();
        String order = "https://api.example.com/driver/order";
        assertFalse(strategy.isUrlListed(order));
        assertFalse(strategy.isUrlMatched(order));
        assertFalse(strategy.isParamAllowed("lat", order));
        assertTrue(strategy.dataSource(order).isEmpty());

        // a config without "*" lists only the urls it names
        apollo.toggles = ApolloImpl.parse("{\"hhdriver_request_params_control\": {\"allow\": 1, \"params\": {\"config\":"
                + " {\"api.example.com\": {\"privacy\": {\"headers\": [\"imei\"]}}}}}}");
        strategy = new NetPrivacyParamStrategyImpl();
        assertTrue(strategy.isUrlMatched(order));
        assertTrue(strategy.isHeaderAllowed("imei", order));
        assertFalse(strategy.isUrlMatched("https://other.example.com/driver/order"));
        assertFalse(strategy.isHeaderAllowed("imei", "https://other.example.com/driver/order"));
    }
}
