// Stand-in for the payment page SDK's base request: the extra tracking info that goes with every payment.
package com.fin.pay.pay.model.pay;

import com.fin.pay.pay.FinPayUtmInfo;

import java.io.Serializable;
import java.util.Map;

public class AbsParams implements Serializable {
    /** Tracking tags, e.g. utmSource, utmMedium, utmCampaign, utmContent, channelId. */
    public Map<String, String> extInfo;

    /** The campaign tags from extInfo, or null without it. */
    public FinPayUtmInfo getUtmInfo() {
        if (extInfo == null) {
            return null;
        }
        return new FinPayUtmInfo(extInfo.get("utmSource"), extInfo.get("utmMedium"),
                extInfo.get("utmCampaign"), extInfo.get("channelId"));
    }
}
