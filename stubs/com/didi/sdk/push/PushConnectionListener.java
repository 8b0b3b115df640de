// Stand-in for the push SDK's connection listener.
package com.didi.sdk.push;

public interface PushConnectionListener {
    void onConnection(PushConnResult result);
}
