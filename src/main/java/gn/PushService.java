package gn;

import android.content.Context;

import com.didi.sdk.push.http.PushInfo;
import com.didi.sdk.push.manager.DPushLisenter;

public interface PushService {

    void initPushConfig(Context context);

    void registerPush(DPushLisenter pushLisenter);

    boolean unregisterPush(DPushLisenter pushLisenter);

    PushInfo getPushInfo(Context context);

    PushInfo startPush();

    void stopPush();

    String getPushKey(Context context);

    String getPushUUIdKey(Context context);
}
