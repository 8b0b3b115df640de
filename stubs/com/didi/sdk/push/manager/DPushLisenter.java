// Stand-in for the push SDK's listener of messages from one push channel.
package com.didi.sdk.push.manager;

public interface DPushLisenter {
    DPushType pushType();

    void pushBody(String body);
}
