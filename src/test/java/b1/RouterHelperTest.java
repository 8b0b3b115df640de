package b1;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.drouter.store.RouterStore;
import com.didi.sdk.business.api.PageJumpApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import u00.RouterInitializer;
import z80.PageJumpService;

/**
 * The router initializer hands the application to the router helper, which registers the host
 * process; services are looked up among the registered implementations.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterHelperTest {

    @Test
    public void initializerRegistersTheHostAndServicesAreFound() {
        Application app = RuntimeEnvironment.getApplication();
        RouterInitializer.init(app);
        assertSame(app, RouterHelper.application());
        assertTrue(RouterStore.LOADED.contains("host"));

        assertTrue(RouterHelper.service(PageJumpApi.class).create() instanceof PageJumpService);
    }
}
