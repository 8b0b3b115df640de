// Stand-in for the payment page SDK's campaign tags (utm source, medium, campaign and channel) that its pages add to web links.
package com.fin.pay.pay;

public class FinPayUtmInfo {
    private final String utmSource;
    private final String utmMedium;
    private final String utmCampaign;
    private final String channelId;

    public FinPayUtmInfo(String utmSource, String utmMedium, String utmCampaign, String channelId) {
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.channelId = channelId;
    }

    /** utmSource */
    public String getUtmSource() {
        return utmSource;
    }

    /** utmMedium */
    public String getUtmMedium() {
        return utmMedium;
    }

    /** utmCampaign */
    public String getUtmCampaign() {
        return utmCampaign;
    }

    /** channelId */
    public String getChannelId() {
        return channelId;
    }
}
