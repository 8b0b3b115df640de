// Stand-in for the payment sign SDK's bank card list answer.
package com.didi.payment.sign.server.bean;

import java.util.List;

public class BankCardInfo extends BaseResponse {
    public List<AutoPayInfo> cards;
}
