package com.didi.security.wireless.adapter;

/**
 * What the security reports need from the app: the signed-in driver's phone, ticket and id, read
 * on each call, and the init result.
 */
public interface ISecurityInfo {
    void onInit(int code);

    String getPhone();

    String getTicket();

    String getUid();
}
