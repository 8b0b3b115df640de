// Stand-in for the payment sign SDK's withholding state: the sign channels and the card autopay entries.
package com.didi.payment.sign.server.bean;

import java.util.List;

public class SignStatus extends BaseResponse {
    public List<SignInfo> signList;
    public List<AutoPayInfo> autoPayList;
}
