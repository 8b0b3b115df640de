package fh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.VersionInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Upgrade settings from the signed-in driver and the app: a non-numeric business id gives 0. */
@RunWith(RobolectricTestRunner.class)
public class SimpleUpgradeConfigAdapterTest {

    @After
    public void tearDown() {
        DriverSession.getInstance().reset();
    }

    @Test
    public void valuesFromDriverAndApp() {
        SimpleUpgradeConfigAdapter config = new SimpleUpgradeConfigAdapter();
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "t1", "u1", "258"));
        assertEquals(258, config.getBusinessId());
        assertEquals("t1", config.getTicket());
        assertEquals("u1", config.getUserId());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "t1", "u1", "biz"));
        assertEquals(0, config.getBusinessId());

        assertNotNull(config.getContext());
        assertEquals("https://apm.example", config.getApiHost());
        assertTrue(config.getNotifyTitle().contains(String.valueOf(VersionInfo.getInstance().getDisplayVersion())));
        assertEquals(VersionInfo.getInstance().getVersionCode(), config.getVersionCode());
    }
}
