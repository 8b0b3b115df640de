// Stand-in for the payment page SDK's password page request: the payer's token, the caller (1 the cashier) and the agreement to offer.
package com.fin.pay.pay.model.pay;

import com.fin.pay.pay.model.FinPaySDKAgreementParams;

public class FinPaySDKVerifyPwdPageParams extends AbsParams {
    public String token;
    public int source;
    public FinPaySDKAgreementParams agreementParams;
}
