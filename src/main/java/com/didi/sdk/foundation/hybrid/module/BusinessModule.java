package com.didi.sdk.foundation.hybrid.module;

import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;

/** The web pages' business bridge: what the native side hears of an interrupt page and tells back to it. */
public final class BusinessModule {

    public static final String ACTION_RUN_SUCCESS = "action_common_run_success";

    private BusinessModule() {
    }

    /** The result of an interrupt (verification) page: its scene, the order it was about and its message. */
    public interface InterruptCallback {
        void onInterruptResult(int scene, String orderId, String content);
    }

    /** Tells the open page whether the native step it asked for ran; data goes along when there is any. */
    public static void sendRunSuccessBroadcast(boolean success, String data) {
        Intent intent = new Intent(ACTION_RUN_SUCCESS);
        intent.putExtra("params_success", success);
        intent.putExtra("params_data", data);
        BroadcastUtil.sendBroadcast(intent);
    }
}
