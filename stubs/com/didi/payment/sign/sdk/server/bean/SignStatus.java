// Stand-in for the payment sign SDK's sign state of a product: errno 0 with the state (1 signed, 0 not) and the sign id.
package com.didi.payment.sign.sdk.server.bean;

import java.io.Serializable;

public class SignStatus implements Serializable {
    public int errno;
    public String errmsg;
    public int status;
    public int signId;
}
