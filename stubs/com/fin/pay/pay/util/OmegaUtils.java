// Stand-in for the payment page SDK's analytics helper: adds the running payment's ids to an event and records it through Omega.
package com.fin.pay.pay.util;

import com.didichuxing.omega.sdk.Omega;
import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;

import java.util.Map;

public class OmegaUtils {

    /** Adds the merchant, order and prepay ids of the running payment, where there is one. */
    public static void addOmegaParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        AbsParams current = FinPayTask.getInstance().getPayParams();
        if (current instanceof FinPaySDKPayParams) {
            FinPaySDKPayParams pay = (FinPaySDKPayParams) current;
            params.put("merchant_id", pay.merchant_id);
            params.put("out_trade_no", pay.out_trade_no);
            params.put("prepay_id", pay.prepay_id);
        }
    }

    public static void trackEvent(String eventId, Map<String, ?> params) {
        Omega.trackEvent(eventId, params);
    }
}
