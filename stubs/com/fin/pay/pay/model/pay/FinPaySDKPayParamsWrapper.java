// Stand-in for the payment page SDK's cashier request: the pay request, the payer's chosen methods and the pay info already fetched (if any).
package com.fin.pay.pay.model.pay;

import com.fin.pay.pay.net.response.FinPayPayInfoResponse;

import java.io.Serializable;

public class FinPaySDKPayParamsWrapper implements Serializable {
    public FinPaySDKPayParams payParams;
    public String selectedDetail;
    public FinPayPayInfoResponse payInfoResponse;
}
