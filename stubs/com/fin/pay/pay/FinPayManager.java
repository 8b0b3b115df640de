// Stand-in for the payment page SDK's cashier manager: holds the view request of the cashier that is open (none here unless set).
package com.fin.pay.pay;

import com.fin.pay.pay.model.pay.FinPayViewParams;

public class FinPayManager {
    private static final FinPayManager INSTANCE = new FinPayManager();

    private volatile FinPayViewParams viewParams;

    public static FinPayManager getInstance() {
        return INSTANCE;
    }

    /** The view request of the open cashier, or null. */
    public FinPayViewParams getViewParams() {
        return viewParams;
    }

    /** Set by the SDK's cashier when it opens with a view request. */
    public void setViewParams(FinPayViewParams params) {
        this.viewParams = params;
    }
}
