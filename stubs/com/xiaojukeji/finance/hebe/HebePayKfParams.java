// Stand-in for the monthly-pay (Hebe) SDK's pay request: token, order, agreement, amount, contract and campaign tags.
package com.xiaojukeji.finance.hebe;

public class HebePayKfParams {
    public final String token;
    public final String orderId;
    public final String agreementNo;
    public final long amount;
    public String utmSource;
    public String utmMedium;
    public String utmCampaign;
    public String utmContent;
    public String channelId;
    public String contractInfo;

    HebePayKfParams(Builder b) {
        token = b.token;
        orderId = b.orderId;
        agreementNo = b.agreementNo;
        amount = b.amount;
        utmSource = b.utmSource;
        utmMedium = b.utmMedium;
        utmCampaign = b.utmCampaign;
        utmContent = b.utmContent;
        channelId = b.channelId;
        contractInfo = b.contractInfo;
    }

    public static class Builder {
        final String token;
        final String orderId;
        final String agreementNo;
        final long amount;
        String utmSource;
        String utmMedium;
        String utmCampaign;
        String utmContent;
        String channelId;
        String contractInfo;

        public Builder(String token, String orderId, String agreementNo, long amount) {
            this.token = token;
            this.orderId = orderId;
            this.agreementNo = agreementNo;
            this.amount = amount;
        }

        public Builder setUtmSource(String v) { utmSource = v; return this; }

        public Builder setUtmMedium(String v) { utmMedium = v; return this; }

        public Builder setUtmCampaign(String v) { utmCampaign = v; return this; }

        public Builder setUtmContent(String v) { utmContent = v; return this; }

        public Builder setChannelId(String v) { channelId = v; return this; }

        public Builder setContractInfo(String v) { contractInfo = v; return this; }

        public HebePayKfParams build() {
            return new HebePayKfParams(this);
        }
    }
}
