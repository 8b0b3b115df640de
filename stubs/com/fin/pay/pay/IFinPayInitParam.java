// Stand-in for the payment page SDK's init parameters, which the host app supplies (the city the payer is in).
package com.fin.pay.pay;

public interface IFinPayInitParam {
    String cityId();
}
