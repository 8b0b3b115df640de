// Stand-in for the payment sign SDK's server answer: errno 0 is success.
package com.didi.payment.sign.server.bean;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public int errno;
    public String errmsg;

    public boolean isSuccess() {
        return errno == 0;
    }
}
