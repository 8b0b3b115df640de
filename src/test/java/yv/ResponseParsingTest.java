package yv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server replies parse into their fields; empty or broken replies never read as success. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

    @Test
    public void repliesParseAndFailuresStayUnsuccessful() {
        ConfigResponse config = ConfigResponse.parse("{\"apiCode\": 100000, \"requireUpdated\": true, \"version\": 12,"
                + " \"urls\": [\"https://a.example/r\"], \"reportTime\": 9, \"reportNum\": 20}");
        assertEquals(ConfigResponse.SUCCESS, config.code);
        assertTrue(config.requireUpdated);
        assertEquals(12L, config.version);
        assertEquals("https://a.example/r", config.urls.optString(0));
        assertEquals(9, config.reportTime);
        assertEquals(20, config.reportNum);
        assertEquals(ConfigResponse.ERROR, ConfigResponse.parse("").code);
        assertEquals(ConfigResponse.ERROR, ConfigResponse.parse("{broken").code);

        ApiResponse api = ApiResponse.parse("{\"apiCode\": 200, \"apiMsg\": \"ok\", \"data\": \"d1\"}");
        assertEquals(ApiResponse.API_SUCCESS, api.apiCode);
        assertEquals("d1", api.data);
        ApiResponse broken = ApiResponse.parse("not json");
        assertEquals(0, broken.apiCode);
        assertNull(broken.data);
    }
}
