package com.didi.sdk.foundation.push.didi.model;

/**
 * What one push connection attempt connects with: the driver's ids and token, and the link's
 * host and port.
 */
public final class PushConnParam {

    private final String userId;
    private final String phone;
    private final String token;
    private final String host;
    private final String port;
    private final int role;
    private final int businessType;

    public PushConnParam(String userId, String phone, String token, String host, String port, int role, int businessType) {
        this.userId = userId;
        this.phone = phone;
        this.token = token;
        this.host = host;
        this.port = port;
        this.role = role;
        this.businessType = businessType;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public int getRole() {
        return role;
    }

    public int getBusinessType() {
        return businessType;
    }
}
