package q70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.foundation.pay.PayInitParam;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import m70.FinPayApi;
import payapi.DidipayAPI;

/**
 * The pay requests' headers: app, device and SDK facts, the city from the pay SDK's init
 * parameters (the app's registered ones unless the SDK was given its own) and the running
 * payment's campaign tags.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderBuilderTest {

    @After
    public void tearDown() {
        DidipayAPI.initParam = null;
    }

    @Test
    public void headersCarryAppCityAndCampaign() throws InterruptedException {
        StartUp.await();
        Application app = RuntimeEnvironment.getApplication();
        FinPaySDKPayParams params = new FinPaySDKPayParams();
        Map<String, String> ext = new HashMap<>();
        ext.put("utmSource", "app");
        ext.put("channelId", "9");
        params.extInfo = ext;
        FinPayApi.getInstance().init(app, params);

        DidipayAPI.initParam = null;
        Map<String, String> headers = HeaderBuilder.buildHeaders(app);
        assertTrue(DidipayAPI.getInitParam() instanceof PayInitParam);
        String city = CityInfo.getInstance().getCityId();
        assertEquals(city == null ? "" : city, headers.get("x-city-id"));
        assertEquals(app.getPackageName(), headers.get("x-app-name"));
        assertEquals("0.5.0", headers.get("x-sdk-version"));
        assertEquals(Build.VERSION.RELEASE, headers.get("x-os-version"));
        assertEquals("app", headers.get("x-utm-source"));
        assertEquals("", headers.get("x-utm-medium"));
        assertEquals("9", headers.get("x-channel-id"));

        DidipayAPI.init(() -> "258");
        assertEquals("258", HeaderBuilder.buildDefaultHeaders().get("x-city-id"));
        assertTrue(HeaderBuilder.buildHeaders(null).isEmpty());
    }
}
