// Stand-in for the payment page SDK's controller: the same cashier state as FinPayManager.
package com.fin.pay.pay;

public final class FinPayController {
    private FinPayController() {
    }

    public static FinPayManager getInstance() {
        return FinPayManager.getInstance();
    }
}
