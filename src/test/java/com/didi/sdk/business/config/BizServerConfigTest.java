package com.didi.sdk.business.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BizServerConfigTest {

    private static BizServerConfig config(String json) {
        BizServerConfigCache cache = new BizServerConfigCache();
        cache.update(json);
        return new BizServerConfig(cache) {
        };
    }

    /** Values read from the server answer; strings fall back to "https_url"; intervals in ms with their defaults; flags by value. */
    @Test
    public void configIsReadFromTheServerAnswer() {
        BizServerConfig c = config("{\"about_us_icp_record_number\":\"ICP-1\",\"service_number\":\"\","
                + "\"https_url\":{\"help\":\"https://h\",\"service_number\":\"400\"},"
                + "\"polling_check_config\":60,\"hidden_changepassword_entrance\":1,\"listen_check_v2\":0,"
                + "\"virtual_biz_type\":\"x\",\"thermodynamic_chart_polling\":5}");
        assertEquals("ICP-1", c.getAboutUsIcpRecordNumber());
        assertEquals("https://h", c.getStringConfig("help"));
        assertEquals("400", c.getStringConfig("service_number"));
        assertNull(c.getStringConfig("none"));
        assertEquals(60_000, c.getPollingCheckInterval());
        assertEquals(5_000, c.getThermodynamicChartInterval());
        assertEquals(3_000, c.getLocUploadInterval());
        assertTrue(c.isChangePasswordEntranceHidden());
        assertFalse(c.isListenCheckV2Enabled());
        assertEquals(0, c.getVirtualBizType());

        BizServerConfig empty = config("not json");
        assertEquals(1_800_000, empty.getPollingCheckInterval());
        assertEquals(60_000, empty.getPollingCheckOrderStatusInterval());
        assertTrue(empty.isListenCheckV2Enabled());
        assertFalse(empty.isChangePasswordEntranceHidden());
        assertNull(empty.getAboutInfo());
    }
}
