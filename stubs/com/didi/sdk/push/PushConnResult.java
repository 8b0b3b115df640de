// Stand-in for the push SDK's connection outcome.
package com.didi.sdk.push;

public class PushConnResult {
    private final int retCode;
    private final String host;
    private final int port;

    public PushConnResult(int retCode, String host, int port) {
        this.retCode = retCode;
        this.host = host;
        this.port = port;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
