// Stand-in for the payment sign SDK's sign request: the channel (or its upgrade channel), bind type, WeChat app id and the caller's callback parameters.
package com.didi.payment.sign.sdk.open.param;

import java.io.Serializable;

public class SignParam implements Serializable {
    public int channelId;
    public int upgradeChannelId;
    public int bindType;
    public String appId;
    public String callBackParams;
}
