package w60;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import v60.GlobalSettings;
import v60.NetworkClient;

/** Set-up turns on caching/logging/retry/debug with a 10 s timeout and commits the client config, host from "driver.net.host". */
public class AppSetupTest {

    @After
    public void tearDown() {
        System.clearProperty("driver.net.host");
    }

    @Test
    public void settingsAreCommitted() {
        System.setProperty("driver.net.host", "127.0.0.1:8080");
        AppSetup.INSTANCE.setUp();
        assertTrue(GlobalSettings.INSTANCE.getCachingEnabled() && GlobalSettings.INSTANCE.getRetryEnabled()
                && GlobalSettings.INSTANCE.getLoggingEnabled() && GlobalSettings.INSTANCE.getDebugEnabled());
        assertEquals(10_000L, GlobalSettings.INSTANCE.getTimeoutMillis());
        NetworkClient.Config.Values committed = NetworkClient.INSTANCE.getCommitted();
        assertEquals("127.0.0.1:8080", committed.getHost());
        assertEquals(1, committed.getRetryCount());
        assertTrue(committed.getVerbose() && committed.getRetryOnFailure() && committed.getCacheResponses() && committed.getCompressed());

        System.clearProperty("driver.net.host");
        AppSetup.INSTANCE.setUp();
        assertEquals("64:99fb::", NetworkClient.INSTANCE.getCommitted().getHost());
    }
}
