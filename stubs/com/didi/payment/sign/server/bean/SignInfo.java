// Stand-in for the payment sign SDK's sign channel: its id, texts, icon, whether it is signed (1) or not (0) and its upgrade channel.
package com.didi.payment.sign.server.bean;

public class SignInfo extends BaseResponse {
    public int channelId;
    public String title;
    public int signStatus;
    public String iconUrl;
    public boolean itemClickable;
    public String channelDesc;
    public String buttonMsg;
    public int upgradeChannelId;
    public String subNoticeDesc;
    public String upgradeButtonMsg;
}
