package com.didi.thirdpartylogin.base;

/**
 * Receives the messages from ThirdPartyLoginManager.log; empty messages are never sent.
 */
public interface ThirdPartyLoginLogListener {
    void onLog(String msg);
}
