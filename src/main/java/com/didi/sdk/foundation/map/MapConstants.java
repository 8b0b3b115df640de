package com.didi.sdk.foundation.map;

import com.didi.sdk.business.api.BusinessInfo;

/**
 * Map module constants interface.
 */
public interface MapConstants {

    // The map biz type.
    int MAP_BIZ_TYPE = BusinessInfo.getInstance().getMapBizType();

    // key report config
    interface ReportConfig {
        /**
         * Placeholder value; report requests carry whatever string is set here.
         */
        String ACC_KEY = "YOUR_ACC_KEY";
        String REQUEST_TYPE = "2";
        /**
         * Evaluated once when the interface is initialized; a non-numeric product id throws
         * NumberFormatException there.
         */
        int DEFAULT_REPORT_BUSINESS_ID = Integer.parseInt(BusinessInfo.getInstance().getProductId());
    }

    // Test driver uid for in map module.
    long TEST_MAP_DRIVER_ID = 566419650906998L;
    // Test driver phone number for in map module.
    String TEST_MAP_PHONE_NUMBER = "10000000001";
    // Test driver ticket for in map module.
    String TEST_MAP_DRIVER_TICKET = "YOUR_TEST_DRIVER_TICKET";

    // Action name for the map push request.
    String ACTION_MAP_PUSH_REQ = "action_map_push_req";
}
