package d50;

import static org.junit.Assert.assertEquals;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KopConfigTest {

    static ITrackerContext tracker(String key, String secret) {
        return new ITrackerContext() {
            public String getAppKey() { return key; }
            public String getAppSecret() { return secret; }
            public String getToken() { return "tk"; }
            public String getDriverId() { return "42"; }
            public int getBizType() { return 0; }
            public int getDataSourceType() { return 0; }
            public Country getCountry() { return null; }
            public GPSCoordinate getGPSCoordinate() { return null; }
            public AppSource getAppSource() { return null; }
        };
    }

    /**
     * Keys from the tracker: null keeps the previous one, "" replaces it; the env's headers are
     * copied, so the env's later changes don't show.
     */
    @Test
    public void gatewaySettingsFromTrackerAndEnv() {
        KopConfig.configureFromTracker(tracker("key1", "secret1"));
        KopConfig.configureFromTracker(tracker(null, ""));
        assertEquals("key1", KopConfig.getAppKey());
        assertEquals("", KopConfig.getAppSecret());
        KopConfig.configureFromTracker(null);
        assertEquals("key1", KopConfig.getAppKey());

        Map<String, String> headers = new HashMap<>();
        headers.put("X-Env", "test");
        KopConfig.configureFromEnv(new IEnvContext() {
            public String getUrlKop() { return "http://127.0.0.1:1/gateway?"; }
            public Map<String, String> getKopHeaders() { return headers; }
        });
        headers.put("X-Late", "1");
        assertEquals("http://127.0.0.1:1/gateway?", KopConfig.getKopUrl());
        assertEquals(Map.of("X-Env", "test"), KopConfig.getKopHeaders());
    }
}
