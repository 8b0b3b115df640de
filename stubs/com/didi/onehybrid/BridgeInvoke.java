// Stand-in for the web container SDK's bridge observer: told of each JS-to-native call and of its result.
package com.didi.onehybrid;

import com.didi.onehybrid.jsbridge.InvokeMessage;

public interface BridgeInvoke {
    void onInvoke(InvokeMessage message);

    void onInvokeResult(InvokeMessage message);
}
