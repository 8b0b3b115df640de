package ht;

import android.content.Context;

import com.didi.sdk.messagecenter.model.ExternalMessage;

import gn.PushHandler;
import serviceloader.ServiceProvider;

/**
 * Found through the service loader as the PushHandler; each callback routes into the dispatcher
 * chain with its own action.
 */
@ServiceProvider(PushHandler.class)
public class PushNotifier implements PushHandler {

    /**
     * Every callback goes through the full interceptor chain, so only pass-through arrivals are
     * filtered for repeats.
     */
    public static void dispatch(Context context, String message, String type, ExternalMessage.Action action) {
        PushDispatcher.getInstance().dispatchMessage(context, message, type, action);
    }

    @Override
    public void onClick(Context context, String message, String type) {
        dispatch(context, message, type, ExternalMessage.Action.CLICK);
    }

    @Override
    public void onPassThroughArrive(Context context, String message, String type) {
        dispatch(context, message, type, ExternalMessage.Action.PASS_THROUGH_ARRIVE);
    }

    @Override
    public void onNotifyArrive(Context context, String message, String type) {
        dispatch(context, message, type, ExternalMessage.Action.NOTIFY_ARRIVE);
    }
}
