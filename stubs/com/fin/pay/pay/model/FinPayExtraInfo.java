// Stand-in for the payment page SDK's extra pay info (JSON from the pay server): card links and the pay type to send with the payment.
package com.fin.pay.pay.model;

import java.io.Serializable;

public class FinPayExtraInfo implements Serializable {
    public FinPayBindCardInfo bindCardInfo;
    public String pay_type_detail;
}
