// Stand-in for the payment sign SDK's parameters: the payer's token that sign requests carry.
package com.didi.payment.sign.constant;

import java.io.Serializable;

public class KFSignParms implements Serializable {
    public String token;
}
