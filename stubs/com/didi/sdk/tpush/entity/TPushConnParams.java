// Stand-in for the push SDK's connection parameters.
package com.didi.sdk.tpush.entity;

import android.content.Context;
import android.os.Build;

public class TPushConnParams {
    public final Context context;
    public final String appId;
    public final String userId;
    public final String phone;
    public final String token;
    public final PushAddress address;
    public final int role;
    public final int businessType;
    public final ExtraParams extraParams;

    private TPushConnParams(TPushConnParamsBuilder b) {
        context = b.context;
        appId = b.appId;
        userId = b.userId;
        phone = b.phone;
        token = b.token;
        address = b.address;
        role = b.role;
        businessType = b.businessType;
        extraParams = b.extraParams;
    }

    /** Device facts sent with the connection. */
    public static class ExtraParams {
        public final String packageName;
        public final String model;
        public final int sdkInt;

        public ExtraParams(String packageName, String model, int sdkInt) {
            this.packageName = packageName;
            this.model = model;
            this.sdkInt = sdkInt;
        }

        public static ExtraParams fromContext(Context context) {
            return new ExtraParams(context == null ? null : context.getPackageName(), Build.MODEL, Build.VERSION.SDK_INT);
        }
    }

    public static class TPushConnParamsBuilder {
        private Context context;
        private String appId;
        private String userId;
        private String phone;
        private String token;
        private PushAddress address;
        private int role;
        private int businessType;
        private ExtraParams extraParams;

        public TPushConnParamsBuilder setContext(Context context) { this.context = context; return this; }
        public TPushConnParamsBuilder setAppId(String appId) { this.appId = appId; return this; }
        public TPushConnParamsBuilder setAppId(int appId) { this.appId = String.valueOf(appId); return this; }
        public TPushConnParamsBuilder setUserId(String userId) { this.userId = userId; return this; }
        public TPushConnParamsBuilder setPhone(String phone) { this.phone = phone; return this; }
        public TPushConnParamsBuilder setToken(String token) { this.token = token; return this; }
        public TPushConnParamsBuilder setAddress(PushAddress address) { this.address = address; return this; }
        public TPushConnParamsBuilder setRole(int role) { this.role = role; return this; }
        public TPushConnParamsBuilder setBusinessType(int businessType) { this.businessType = businessType; return this; }
        public TPushConnParamsBuilder setExtraParams(ExtraParams extraParams) { this.extraParams = extraParams; return this; }

        public TPushConnParams build() {
            return new TPushConnParams(this);
        }
    }
}
