package z80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.didi.sdk.business.api.PageJumpApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import spi.ServiceLoader;

/**
 * The registered page-jump service: web links open as H5 pages, the app's own schemes go to the
 * router, anything else is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJumpServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final PageJumpApi api = ServiceLoader.load(PageJumpApi.class).get();

    @org.junit.Before
    public void setUp() throws InterruptedException {
        com.peltelin.driver.app.StartUp.await();
    }

    @Test
    public void jumpOpensWebPagesAndAppUrisAndDropsOthers() {
        api.jumpWithType("HTTPS://example.com/help", PageJumpService.URI_TYPE_NATIVE, "Help");
        Intent web = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("HTTPS://example.com/help", web.getDataString());
        assertNull(web.getPackage());

        // the app's scheme (brand.xml) goes to the app's own screens
        String page = api.buildDefaultPageUrl("home");
        assertEquals("driverinternal://home", page);
        api.jump(page);
        Intent own = shadowApp.getNextStartedActivity();
        assertEquals(Uri.parse(page), own.getData());
        assertEquals(app.getPackageName(), own.getPackage());
        assertTrue(api.isAppUri(Uri.parse("DRIVER://x")));

        // another scheme is not routed; a bad uri is swallowed
        api.jump("otherapp://home");
        api.jump(null);
        assertNull(shadowApp.getNextStartedActivity());
        assertFalse(api.isAppUri(Uri.parse("otherapp://home")));
    }

    @Test
    public void driverSchemesArePrefixesAndPageUrlsTakeTheGivenScheme() {
        assertTrue(api.isDriverScheme("hhmvpdriver"));
        assertTrue(api.isDriverScheme("kfhxzdriver2"));
        assertFalse(api.isDriverScheme("xhhmvpdriver"));
        assertFalse(api.isDriverScheme(null));
        assertEquals("driver", api.getScheme());
        assertEquals("driver://order/detail", api.buildPageUrl(api.getScheme(), "order/detail", null));
    }

    @Test
    public void pageUrlsCarryTheirParams() {
        Bundle params = new Bundle();
        params.putString("id", "7");
        assertEquals("driver://order/detail?id=7", api.buildPageUrl(api.getScheme(), "order/detail", params));
    }
}
