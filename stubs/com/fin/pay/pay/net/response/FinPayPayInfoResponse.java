// Stand-in for the payment page SDK's pay info answer: the pay info and whether the server has the order as paid.
package com.fin.pay.pay.net.response;

import com.fin.pay.pay.model.FinPayGetPayInfo;

public class FinPayPayInfoResponse extends FinPayBaseResponse {
    /** The server's order state: 1 paid; anything else, or none, is unpaid. */
    public static final int PAY_STATUS_PAID = 1;

    public FinPayGetPayInfo payInfo;
    public int pay_status;

    public boolean isPaid() {
        return pay_status == PAY_STATUS_PAID;
    }
}
