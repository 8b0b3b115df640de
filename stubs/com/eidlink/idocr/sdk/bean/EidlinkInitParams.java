// Stand-in for the eID reader SDK's init parameters: app id and the read server (host, port, environment).
package com.eidlink.idocr.sdk.bean;

import android.content.Context;

public class EidlinkInitParams {
    public final Context context;
    public final String appId;
    public final String ip;
    public final int port;
    public final int envCode;

    public EidlinkInitParams(Context context, String appId, String ip, int port, int envCode) {
        this.context = context;
        this.appId = appId;
        this.ip = ip;
        this.port = port;
        this.envCode = envCode;
    }

    public Context getContext() { return context; }
    public String getAppId() { return appId; }
    public String getIp() { return ip; }
    public int getPort() { return port; }
    public int getEnvCode() { return envCode; }
}
