package com.didi.security.wireless.adapter;

import android.content.Context;

import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.push.PushResponse;

import okio.ByteString;

/**
 * SDK初始化管理
 */
class SecurityInitializer {
    /**
     * Push messages are subscribed under this app key; only messages for it reach the listener.
     */
    public static final int APP_PUSH_KEY = 274;

    public SecurityInitializer() {
    }

    /**
     * 初始化推送监听
     */
    public static void registerPushListener() {
        PushClient.getClient().registerMessageListener(PushKey.Creator.createAppPushMsgKey(APP_PUSH_KEY),
                new PushReceiveListener() {
                    @Override
                    public void onReceive(PushResponse data) {
                        // Only PushMsgResponse carries a payload. Any other response type, or a
                        // missing message or payload, is dropped silently.
                        if (data != null && data instanceof PushMsgResponse) {
                            PushMsgResponse msgResponse = (PushMsgResponse) data;
                            PushMsg pushMsg = msgResponse.getPushMsg();
                            if (pushMsg != null) {
                                ByteString payload = pushMsg.payload;
                                if (payload != null) {
                                    // The payload bytes are decoded as UTF-8 and passed on as a
                                    // command string.
                                    com.didi.security.wireless.SecurityManager.reportByCmd(payload.utf8());
                                }
                            }
                        }
                    }
                });
    }

    public static void init(Context context) {
        // The hybrid module is registered before the push listener.
        FusionEngine.export("WSGHybridModule", WSGHybridModule.class);
        registerPushListener();
    }
}
