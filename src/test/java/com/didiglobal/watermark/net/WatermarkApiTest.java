package com.didiglobal.watermark.net;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.didiglobal.watermark.model.WatermarkRequest;
import com.didiglobal.watermark.model.WatermarkResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import config.PageInfoProvider;
import config.PageInfoRegistry;
import localserver.LocalServer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class WatermarkApiTest {
    public LocalServer server;

    @Before
    public void setUp() throws IOException {
        server = new LocalServer().start(0);
    }

    @After
    public void tearDown() {
        PageInfoRegistry.setProvider(null);
        server.stop();
    }

    static WatermarkApi api(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().addInterceptor(new WatermarkInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(WatermarkApi.class);
    }

    /**
     * The image request is a JSON POST to its path; when the host app gives a watermark URL the
     * interceptor sends it there instead. The answer carries the short code.
     */
    @Test
    public void imageRequestGoesToThePathOrTheProvidersUrl() throws Exception {
        WatermarkResponse first = api(server.baseUrl() + "/").getWatermarkImage(new WatermarkRequest()).execute().body();
        assertEquals("WM1", first.getData().getShortCode());

        String url = server.baseUrl() + "/ssp/guard/driver/getWatermarkImage?from=provider";
        PageInfoRegistry.setProvider(new PageInfoProvider() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public String getPageId(Activity activity) {
                return null;
            }

            @Override
            public Float getSampleRate() {
                return null;
            }
        });
        WatermarkResponse second = api("http://unused.invalid/").getWatermarkImage(new WatermarkRequest()).execute().body();
        assertEquals("WM2", second.getData().getShortCode());
        assertEquals("provider", server.state().table("watermark_requests").get(1).get("from"));
    }
}
