// Stand-in for the push SDK's data dispatcher: takes the PushClient link's messages and hands the bytes to the
// AbsPushRcvDataListeners of their message type (and push type), on each listener's thread.
package com.didi.sdk.dpush;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.dpush.thread.ThreadMode;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushReceiveListener;
import com.squareup.wire.Wire;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushRecvDataManager {
    private static final PushRecvDataManager INSTANCE = new PushRecvDataManager();

    private final Map<Integer, List<AbsPushRcvDataListener>> listeners = new ConcurrentHashMap<>();
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private Handler main;

    public static PushRecvDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(AbsPushRcvDataListener listener) {
        if (listener == null) {
            return;
        }
        final int msgType = listener.getMsgType();
        List<AbsPushRcvDataListener> list = listeners.get(msgType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(msgType, list);
            PushClient.getClient().registerMessageListener(PushKey.Creator.createPushMsgKey(msgType),
                    (PushReceiveListener<ByteArrayPushResponse>) response -> dispatch(msgType, response.getData()));
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(AbsPushRcvDataListener listener) {
        if (listener == null) {
            return;
        }
        List<AbsPushRcvDataListener> list = listeners.get(listener.getMsgType());
        if (list != null) {
            list.remove(listener);
        }
    }

    private void dispatch(int msgType, byte[] data) {
        List<AbsPushRcvDataListener> list = listeners.get(msgType);
        if (list == null) {
            return;
        }
        Integer pushType = null;
        if (msgType == MsgType.kMsgTypeAppPushMessageReq.getValue() && data != null) {
            try {
                pushType = new Wire().parseFrom(data, PushMsg.class).type;
            } catch (Exception ignored) {
                // not an app push message: only listeners of every push type get it
            }
        }
        for (AbsPushRcvDataListener l : list) {
            int wanted = l.getPushType();
            if (wanted != 0 && (pushType == null || pushType != wanted)) {
                continue;
            }
            deliver(l, data);
        }
    }

    private void deliver(final AbsPushRcvDataListener l, final byte[] data) {
        ThreadMode mode = l.dispatchThreadMode();
        if (mode == ThreadMode.MAIN) {
            synchronized (this) {
                if (main == null) {
                    main = new Handler(Looper.getMainLooper());
                }
            }
            main.post(() -> l.onReceive(data));
        } else if (mode == ThreadMode.BACKGROUND) {
            background.execute(() -> l.onReceive(data));
        } else {
            l.onReceive(data);
        }
    }
}
