package com.didiglobal.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.didiglobal.watermark.lifecycle.ScreenShotObserver;
import com.didiglobal.watermark.model.WatermarkResponse;
import com.didiglobal.watermark.net.WatermarkInterceptor;
import com.didiglobal.watermark.view.WatermarkViewManager;

import config.PageInfoProvider;
import config.PageInfoRegistry;
import localserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {

    static PageInfoProvider provider(String url, Float sampleRate) {
        return new PageInfoProvider() {
            public String getUrl() { return url; }
            public String getPageId(Activity activity) { return activity.getClass().getSimpleName(); }
            public Float getSampleRate() { return sampleRate; }
        };
    }

    static List<String> screenshotEvents() {
        return ShadowLog.getLogsForTag("Omega").stream().map(l -> l.msg)
                .filter(m -> m.contains(ScreenShotObserver.EVENT_SCREEN_SHOT)).collect(Collectors.toList());
    }

    @After
    public void tearDown() {
        PageInfoRegistry.setProvider(null);
        WatermarkViewManager.setWatermarkResponse(null);
    }

    /**
     * A new screenshot path is tracked once with the watermark's short code and the top page;
     * a repeat of the same path, or any screenshot while no watermark is shown, is not.
     */
    @Test
    public void screenshotIsTrackedOncePerPathWhileWatermarked() {
        Robolectric.buildActivity(Activity.class).setup();
        PageInfoRegistry.setProvider(provider(null, null));
        ScreenShotObserver observer = new ScreenShotObserver();

        observer.onChange(false, Uri.parse("content://media/external/images/media/1"));
        assertTrue(screenshotEvents().isEmpty());

        WatermarkResponse response = new WatermarkResponse();
        response.setData(new WatermarkResponse.Data());
        response.getData().setShortCode("WM42");
        WatermarkViewManager.setWatermarkResponse(response);
        observer.onChange(false, Uri.parse("content://media/external/images/media/2"));
        observer.onChange(false, Uri.parse("content://media/external/images/media/2"));
        List<String> events = screenshotEvents();
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).contains("WM42"));
        assertTrue(events.get(0), events.get(0).contains("\"page_id\":\"Activity\""));
    }

    /** The provider's URL replaces the request's; without one the request goes where it was sent. */
    @Test
    public void interceptorSendsToTheProviderUrl() throws Exception {
        LocalServer server = new LocalServer()
                .route("/ssp/guard/driver/getWatermarkImage", (req, state) -> LocalServer.ok())
                .start(0);
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new WatermarkInterceptor()).build();
            String target = server.baseUrl() + "/ssp/guard/driver/getWatermarkImage";
            Request request = new Request.Builder().url(server.baseUrl() + "/elsewhere").build();

            try (Response r = client.newCall(request).execute()) {
                assertEquals(404, r.code());
            }
            PageInfoRegistry.setProvider(provider(target, null));
            try (Response r = client.newCall(request).execute()) {
                assertEquals(200, r.code());
                assertEquals(target, r.request().url().toString());
            }
        } finally {
            server.stop();
        }
    }
}
