package z1;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import config.GlobalConfig;

public class GreatWallUrlsTest {

    @After
    public void tearDown() {
        GlobalConfig.PARAMS = null;
        GlobalConfig.custom_host = null;
    }

    /**
     * Without init parameters the custom host wins over the release host; with them debug picks the
     * debug host, else their own host (or release when they give none). The gateway path follows one slash.
     */
    @Test
    public void hostFollowsTheSettings() {
        assertEquals(GreatWallUrls.HTTP_HOST_RELEASE + "/sec/risk-gateway/common/", GreatWallUrls.getBaseUrl());
        GlobalConfig.custom_host = "http://gateway.test:8080/";
        assertEquals("http://gateway.test:8080/sec/risk-gateway/common/x", GreatWallUrls.resolve("x"));

        GlobalConfig.PARAMS = new GlobalConfig.InitParams(true, "http://own");
        assertEquals(GreatWallUrls.HTTP_HOST_DEBUG, GreatWallUrls.getHost());
        GlobalConfig.PARAMS = new GlobalConfig.InitParams(false, "http://own");
        assertEquals("http://own/sec/risk-gateway/common/", GreatWallUrls.getBaseUrl());
        GlobalConfig.PARAMS = new GlobalConfig.InitParams(false, "");
        assertEquals(GreatWallUrls.HTTP_HOST_RELEASE, GreatWallUrls.getHost());
    }
}
