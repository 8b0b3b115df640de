package gn;

import android.content.Context;

public interface PushEventListener {
    void onPushEvent(Context context, String eventType, String payload);
    void onPushMessage(Context context, String eventType, String payload);
    void onPushAction(Context context, String eventType, String payload);
}
