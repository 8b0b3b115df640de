// Stand-in for the push SDK's registration info: the push key and uuid key of this device.
package com.didi.sdk.push.http;

public class PushInfo {
    public String pushKey;
    public String uuidKey;

    public PushInfo(String pushKey, String uuidKey) {
        this.pushKey = pushKey;
        this.uuidKey = uuidKey;
    }
}
