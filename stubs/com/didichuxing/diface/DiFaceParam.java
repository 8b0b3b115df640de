// Stand-in for the face verification SDK's request: who asks (app, business code, token), in which session, and what the guide page shows.
package com.didichuxing.diface;

public class DiFaceParam {
    private String appId;
    private int bizCode;
    private String host;
    private String token;
    private String sessionId;
    private String userInfo;
    private String guideTitle;
    private String guideContent;
    private String latitude;
    private String longitude;
    /** Set only by the SDK's own pages (none here): the permission text, the user's name and id number, and pass-through fields. */
    private String usageDescription;
    private String name;
    private String idNo;
    private String data;
    private String scene;
    private String channel;
    private String source;
    private String extraInfo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public int getBizCode() {
        return bizCode;
    }

    /** The face server's host; requests go to it. */
    public void setHost(String host) {
        this.host = host;
    }

    public String getBaseUrl() {
        return host;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setGuideNotes(String title, String content) {
        this.guideTitle = title;
        this.guideContent = content;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUsageDescription() {
        return usageDescription;
    }

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getData() {
        return data;
    }

    public String getScene() {
        return scene;
    }

    public String getChannel() {
        return channel;
    }

    public String getSource() {
        return source;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
