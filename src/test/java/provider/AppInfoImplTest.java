package provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.sdk.business.api.AppInfo;
import com.peltelin.driver.util.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoImplTest {

    /**
     * The registered app info's user agent is the prefix, then the device part with the company id put
     * after its first "_didigsui_" marker (the switch is on when unset); the driver app is no union app,
     * so no suffix follows.
     */
    @Test
    public void userAgentCarriesTheCompanyId() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo info = AppInfo.getInstance();
        assertTrue(info instanceof AppInfoImpl);
        String device = DeviceUtil.getUserAgent(app);
        assertTrue(device.startsWith("_didigsui_"));

        String companyId = info.getCompanyId();
        assertEquals("mvpdriver/Android" + device.replaceFirst("_didigsui_", "_didigsui_" + companyId + "_"),
                info.getUserAgent());
        assertEquals(0, info.getUnionFlag());
    }

    /** Only the first marker gets the id; a device part without the marker, or an empty one, stays. */
    @Test
    public void companyIdInsertion() {
        AppInfoImpl info = new AppInfoImpl();
        String id = info.getCompanyId();
        assertEquals("a_didigsui_" + id + "_b_didigsui_c", info.insertDeviceTag("a_didigsui_b_didigsui_c"));
        assertEquals("plain", info.insertDeviceTag("plain"));
        assertEquals("", info.insertDeviceTag(""));
    }
}
