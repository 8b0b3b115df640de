// Stand-in for the push SDK's connection-answer listener: ret 0 is connected, anything else a failure code.
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    void onConnectionRsp(int ret);
}
