// Stand-in for the payment sign SDK's answer to cancelling a sign: errno 0 when it is cancelled.
package com.didi.payment.sign.sdk.server.bean;

import java.io.Serializable;

public class SignCancelResult implements Serializable {
    public int errno;
    public String errmsg;
}
