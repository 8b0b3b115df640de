package ri;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeDInfoCacheTest {

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
        HomeDInfoCache.getInstance().onSessionCleared();
    }

    /** After sign-out the drawer info of the last driver is gone, from memory as from the store. */
    @Test
    public void signOutForgetsTheLastDriversInfo() {
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket", "42", "260"));
        HomeDInfoCache cache = HomeDInfoCache.getInstance();
        cache.save(new HomeDInfoResponse.DInfo());
        assertNotNull(cache.load());

        DriverSession.getInstance().logout();
        assertNull(cache.load());
    }
}
