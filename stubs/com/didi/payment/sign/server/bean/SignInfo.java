// Stand-in for the payment sign SDK's sign channel: its id, title and whether it is signed (1) or not (0).
package com.didi.payment.sign.server.bean;

public class SignInfo extends BaseResponse {
    public int channelId;
    public String title;
    public int signStatus;
}
