package com.didi.sdk.messagecenter.pull;

import android.content.Context;

import com.didi.sdk.push.manager.DPushManager;

/**
 * Pulls the pushes the channels took in before the message center was connected, so that they
 * reach its subscribers once it is.
 */
public final class MessagePuller {

    private static final MessagePuller INSTANCE = new MessagePuller();

    private Context context;

    private MessagePuller() {
    }

    public static MessagePuller getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** After a connect: the held pushes are delivered (nothing before init). */
    public void onConnect() {
        if (context != null) {
            DPushManager.getInstance().pullHeld();
        }
    }
}
