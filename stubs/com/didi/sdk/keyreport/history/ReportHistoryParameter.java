// Stand-in for the key-report SDK's history upload parameters: who reports (phone, uid, app version, country) on which order, and the report type.
package com.didi.sdk.keyreport.history;

import android.content.Context;

public final class ReportHistoryParameter {
    public final Context context;
    public final String phone;
    public final String versionName;
    public final String uid;
    public final String country;
    public final String orderId;
    public final String type;

    private ReportHistoryParameter(Builder b) {
        context = b.context;
        phone = b.phone;
        versionName = b.versionName;
        uid = b.uid;
        country = b.country;
        orderId = b.orderId;
        type = b.type;
    }

    public static final class Builder {
        private Context context;
        private String phone;
        private String versionName;
        private String uid;
        private String country;
        private String orderId;
        private String type;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public ReportHistoryParameter build() {
            return new ReportHistoryParameter(this);
        }
    }
}
