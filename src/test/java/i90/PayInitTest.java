package i90;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.PayConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import w80.BrandConfig;

/**
 * The application's start registers the payment config; its pay id follows the signed-in driver.
 */
@RunWith(RobolectricTestRunner.class)
public class PayInitTest {

    @Test
    public void startRegistersPayConfigThatReadsTheCurrentDriver() {
        PayConfigs.Config config = BusinessApi.getInstance().getPayConfigs();
        assertNotNull("set by the start-up", config);
        assertEquals(2, config.getPayType());
        assertEquals(HostConfig.getInstance().getPayHost(), config.getPayHost());
        assertEquals(BrandConfig.getAppId2(), config.getAppId2());

        DriverSession.getInstance().reset();
        assertEquals("101-null-001", config.getPayId());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "t1", "8812", "258"));
        assertEquals("101-8812-001", config.getPayId());
        DriverSession.getInstance().reset();
    }
}
