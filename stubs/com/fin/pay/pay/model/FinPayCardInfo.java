// Stand-in for the payment page SDK's bank card (JSON from the pay server).
package com.fin.pay.pay.model;

public class FinPayCardInfo extends FinPayCardItem {
    /** "1" when the card must be signed (activated) before it can pay. */
    public String need_sign;

    public boolean needsActivation() {
        return "1".equals(need_sign);
    }
}
