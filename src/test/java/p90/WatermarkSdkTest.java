package p90;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.didi.sdk.business.api.AppInfo;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;
import com.didiglobal.watermark.lifecycle.ScreenShotObserver;
import com.didiglobal.watermark.model.WatermarkResponse;
import com.didiglobal.watermark.view.WatermarkViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import config.PageInfoRegistry;
import localserver.LocalServer;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class WatermarkSdkTest {
    private final ApolloImpl store = (ApolloImpl) Apollo.apollo;
    private Map<String, ToggleImpl> shipped;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        shipped = store.toggles;
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
        PageInfoRegistry.setProvider(null);
        WatermarkViewManager.setWatermarkResponse(null);
    }

    /**
     * Started as the app starts it, with its switch off the watermark asks nothing; with it on it
     * asks the watermark server for the driver's watermark (sending the app's version) and then
     * tracks a screenshot with the watermark's short code.
     */
    @Test
    public void startFetchesTheWatermarkAndTracksScreenshots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WatermarkSdk.setup(app);
        WatermarkSdk.start();
        List<Map<String, Object>> requests = server.state().table("watermark_requests");
        assertTrue(requests.isEmpty());

        store.toggles = ApolloImpl.parse("{\"" + WatermarkSdk.APOLLO_KEY + "\": 1}");
        WatermarkSdk.start();
        for (int i = 0; i < 100 && WatermarkViewManager.getWatermarkResponse() == null; i++) {
            Thread.sleep(50);
        }
        WatermarkResponse response = WatermarkViewManager.getWatermarkResponse();
        assertNotNull(response);
        assertEquals("WM1", response.getData().getShortCode());
        assertEquals(AppInfo.instance().getVersionName(), requests.get(0).get("versionName"));

        app.getContentResolver().notifyChange(Uri.parse("content://media/external/images/media/7"), null);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = ShadowLog.getLogsForTag("Omega").stream().map(l -> l.msg)
                .filter(m -> m.contains(ScreenShotObserver.EVENT_SCREEN_SHOT)).collect(Collectors.toList());
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).contains("WM1"));
    }
}
