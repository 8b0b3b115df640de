package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.sdk.util.SystemUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CarrotUtilsTest {

    public static class Point {
        public int x;
        public String name;
    }

    @After
    public void tearDown() {
        JsonUtil.setConverter(null);
    }

    /** Gson by default; internal framework classes are refused (null, logged); a set converter replaces Gson. */
    @Test
    public void jsonConversion() {
        Point p = JsonUtil.fromJson("{\"x\":3,\"name\":\"a\"}", Point.class);
        assertEquals(3, p.x);
        assertEquals("{\"x\":3,\"name\":\"a\"}", JsonUtil.toJson(p));

        ShadowLog.clear();
        assertNull(JsonUtil.fromJson("{}", com.android.internal.util.ArrayUtils.class));
        assertEquals(1, ShadowLog.getLogsForTag("Carrot_Log").size());

        JsonUtil.setConverter(new JsonUtil.JsonConverter() {
            @Override
            public <T> T fromJson(String str, Class<T> clazz) {
                return null;
            }

            @Override
            public String toJson(Object obj) {
                return "custom";
            }
        });
        assertEquals("custom", JsonUtil.toJson(p));
    }

    /** The SDK user agent names country, package, app version and the two SDK versions; push off means no IP stack. */
    @Test
    public void userAgentAndIpStack() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Android/" + sysutil.SystemUtil.getCountry() + " " + app.getPackageName() + "/"
                        + SystemUtil.getVersionName(app) + " Rabbit/0.0.0.1.24 Carrot/0.0.0.1.18.9",
                VersionUtil.getUserAgent(app));
        assertEquals(-1, IpStackUtil.getIpStackType());
        assertEquals("Unknown", IpStackUtil.getIpStackName());
        assertFalse(IpStackUtil.isIpv6Supported());
        assertTrue(VersionUtil.getDeviceModel(app).length() > 0);
    }
}
