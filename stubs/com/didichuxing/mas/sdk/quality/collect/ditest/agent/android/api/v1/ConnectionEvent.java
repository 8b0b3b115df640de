// Stand-in for the quality SDK's connection event: the host and port of one connection and when it started.
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.v1;

public class ConnectionEvent {
    public final String host;
    public final int port;
    public final long startTime;

    public ConnectionEvent(String host, int port, long startTime) {
        this.host = host;
        this.port = port;
        this.startTime = startTime;
    }
}
