package z7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.outer.navigation.NavUrlSwitch;
import com.didi.map.setting.sdk.SettingHostSwitch;
import com.didi.navi.outer.json.DriverRouteParamReq.DriverSourceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import biz.DriverSourceConfig;
import sug.HostConfig;
import valrilin.MapPoiConfig;

/** The driver's source type picks one host side for every map API switch at once. */
@RunWith(RobolectricTestRunner.class)
public class BizSourceManagerTest {

    @After
    public void tearDown() {
        BizSourceManager.setDriverSourceType(DriverSourceType.SourceTypeDefault);
    }

    @Test
    public void hxzGoesSecondaryEverythingElsePrimary() {
        BizSourceManager.setDriverSourceType(DriverSourceType.SourceTypeHxz);

        BizSourceManager manager = BizSourceManager.getInstance();
        assertFalse(manager.isPrimaryEnabled());
        assertEquals(BizSourceManager.MAP_API_SECONDARY_HOST + "/navi/v1/userlocation/", manager.getUserLocationUrl());
        assertFalse(HostConfig.getInstance().isPrimary());
        assertFalse(SettingHostSwitch.isPrimary());
        assertEquals(MapPoiConfig.ALT_DOMAIN, MapPoiConfig.MAPPOI_DOMAIN);
        assertTrue(NavUrlSwitch.isBizDomain());
        assertEquals(DriverSourceType.SourceTypeHxz, DriverSourceConfig.getInstance().getDriverSourceType());

        BizSourceManager.setDriverSourceType(null);

        assertTrue(manager.isPrimaryEnabled());
        assertEquals(BizSourceManager.MAP_API_PRIMARY_HOST + "/driver/reportstatus/", manager.getReportStatusUrl());
        assertTrue(HostConfig.getInstance().isPrimary());
        assertEquals(MapPoiConfig.DEFAULT_DOMAIN, MapPoiConfig.MAPPOI_DOMAIN);
        assertFalse(NavUrlSwitch.isBizDomain());
        assertEquals(DriverSourceType.SourceTypeHonghu, DriverSourceConfig.getInstance().getDriverSourceType());
    }
}
