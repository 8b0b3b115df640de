// Stand-in for the payment page SDK's cashier display answer: the pay info to show.
package com.fin.pay.pay.net.response;

import com.fin.pay.pay.model.FinPayGetPayInfo;

public class FinPayViewDisplayResponse extends FinPayBaseResponse {
    public FinPayGetPayInfo payInfo;
}
