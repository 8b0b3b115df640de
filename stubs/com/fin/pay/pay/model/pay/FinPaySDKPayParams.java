// Stand-in for the payment page SDK's pay request: the merchant's signed prepay order and the payer's token.
package com.fin.pay.pay.model.pay;

public class FinPaySDKPayParams extends AbsParams {
    public String token;
    public String merchant_id;
    public String prepay_id;
    public String out_trade_no;
    public String sign;
    public String sign_type;
    public String timestamp;
    public String noncestr;
    public String device_no;
    /** Use the online pay server rather than the offline (test) one. */
    public boolean isOnline;
}
