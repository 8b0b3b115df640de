// Stand-in for the push SDK's connection options: where to connect and as whom.
package com.didi.sdk.push;

public class PushOption {
    private final String host;
    private final int port;
    private final String token;
    private final String userId;

    public PushOption(String host, int port, String token, String userId) {
        this.host = host;
        this.port = port;
        this.token = token;
        this.userId = userId;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
