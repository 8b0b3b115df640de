package com.didi.sdk.messagecenter.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import gn.PushHandler;
import serviceloader.ServiceLoader;

/**
 * Opened by a tap on a push notification (ht.NotificationHelper): hands the tapped message to the
 * registered PushHandler as a click and closes.
 */
public class DispatchMsgActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatch(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatch(intent);
        finish();
    }

    private void dispatch(Intent intent) {
        if (intent == null) {
            return;
        }
        String pushType = intent.getStringExtra("push_type");
        String message = intent.getStringExtra("message");
        PushHandler handler = ServiceLoader.load(PushHandler.class).get();
        if (handler != null && pushType != null) {
            handler.onClick(getApplicationContext(), message, pushType);
        }
    }
}
