// Stand-in for the safety OneSDK launch parameters (who asks, for which business, with which session).
package com.didi.safety.onesdk;

import java.util.List;

public class OneSdkParam {
    public BIZ_TYPE bizType;
    public int bizCode;
    public int secBizCode;
    public int style;
    public String oneId;
    public String token;
    public String sessionId;
    public String host;
    public String baseUrl;
    public String locale;
    public String usageDescription;
    public String name;
    public String idNo;
    public String data;
    public String scene;
    public String channel;
    public String source;
    public String extraInfo;
    public boolean debugMode;
    public boolean cameraPermissionBackloaded;
    public List<String> cardArray;

    /** Builds a param; both the plain and the set- names are used by callers. */
    public static class Builder {
        private final OneSdkParam p = new OneSdkParam();

        public Builder bizType(BIZ_TYPE v) { p.bizType = v; return this; }
        public Builder bizCode(int v) { p.bizCode = v; return this; }
        public Builder secBizCode(int v) { p.secBizCode = v; return this; }
        public Builder style(int v) { p.style = v; return this; }
        public Builder oneId(String v) { p.oneId = v; return this; }
        public Builder token(String v) { p.token = v; return this; }
        public Builder sessionId(String v) { p.sessionId = v; return this; }
        public Builder host(String v) { p.host = v; return this; }
        public Builder baseUrl(String v) { p.baseUrl = v; return this; }
        public Builder locale(String v) { p.locale = v; return this; }
        public Builder usageDescription(String v) { p.usageDescription = v; return this; }
        public Builder nameAndIdNo(String name, String idNo) { p.name = name; p.idNo = idNo; return this; }
        public Builder data(String v) { p.data = v; return this; }
        public Builder scene(String v) { p.scene = v; return this; }
        public Builder channel(String v) { p.channel = v; return this; }
        public Builder source(String v) { p.source = v; return this; }
        public Builder extraInfo(String v) { p.extraInfo = v; return this; }
        public Builder debugMode(boolean v) { p.debugMode = v; return this; }
        public Builder cardArray(List<String> v) { p.cardArray = v; return this; }
        public Builder cameraPermissionBackloaded(boolean v) { p.cameraPermissionBackloaded = v; return this; }

        public Builder setBizType(BIZ_TYPE v) { return bizType(v); }
        public Builder setBizCode(int v) { return bizCode(v); }
        public Builder setToken(String v) { return token(v); }
        public Builder setSessionId(String v) { return sessionId(v); }
        public Builder setHost(String v) { return host(v); }

        public OneSdkParam build() {
            return p;
        }
    }
}
