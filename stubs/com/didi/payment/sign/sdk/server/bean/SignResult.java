// Stand-in for the payment sign SDK's sign answer: errno (0, or ApiCodes.HAS_SIGNED), the sign page URL, or the channel's pre-sign data (newSignUrl).
package com.didi.payment.sign.sdk.server.bean;

import java.io.Serializable;

public class SignResult implements Serializable {
    public int errno;
    public String errmsg;
    public String signUrl;
    public String newSignUrl;
}
