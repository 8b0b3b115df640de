package gn;

import android.content.Context;

/**
 * Receives what the push channels deliver (a notification click, a pass-through message, a
 * notification shown by the channel). The implementation is found through serviceloader.
 */
public interface PushHandler {
    void onClick(Context context, String message, String type);

    void onPassThroughArrive(Context context, String message, String type);

    void onNotifyArrive(Context context, String message, String type);
}
