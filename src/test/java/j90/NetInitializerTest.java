package j90;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class NetInitializerTest {

    public LocalServer server;

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * With the host setting pointing at the local server, the net layer is initialised with that
     * server as its default base URL and host.
     */
    @Test
    public void netLayerGoesToTheConfiguredHost() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());

        NetInitializer.init(RuntimeEnvironment.getApplication());

        NetRequestManager net = NetRequestManager.getInstance();
        assertNotNull(net.requestClient);
        assertEquals(server.baseUrl(), net.getInitCallback().getDefaultBaseUrl());
        assertEquals(server.baseUrl(), net.getInitCallback().getHosts().get(0));
        assertEquals(server.baseUrl() + "/biz-api/v2/driver/", HostConfig.getInstance().getDriverV2Url());
    }

    /**
     * Without the setting, the app's own hosts stay, reached over https.
     */
    @Test
    public void withoutTheSettingTheFixedHostsStay() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        assertEquals("api.driverapp.example", HostConfig.getInstance().getApiHost());
        assertEquals("https://api.driverapp.example", HostConfig.getInstance().getBaseUrl());
        assertTrue(HostConfig.getInstance() instanceof NetHostConfig);
    }
}
