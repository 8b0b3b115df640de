package com.didi.sdk.business.core.orderselector.model;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/** Answer of the order selector's list request (errno: ErrorCode). */
public class InstantOrderListResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public OrderInfo orderInfo;
        /** Why the driver may not see the list (errno DISALLOW). */
        public DisableInfo disableInfo;
        /** The driver's online status (1 online, 0 offline), sent when the list can't be given for it. */
        public Integer onlineStatus;
    }

    public static class OrderInfo {
        public List<BroadOrder> orders;
    }

    public static class DisableInfo {
        public String title;
        public String content;
    }
}
