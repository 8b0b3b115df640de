// Stand-in for the push SDK's older long-link manager: connects and sends through the in-process PushClient link.
package com.didi.sdk.tpush.contrl;

import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushOption;
import com.didi.sdk.push.PushRequest;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.entity.TPushConnParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TPushManager {
    private static final TPushManager INSTANCE = new TPushManager();

    private final List<IConnectionRspListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile TPushConnParams params;

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void init(TPushConnParams params) {
        this.params = params;
    }

    /** Connects with the params given to init; listeners get 0 when connected, -1 otherwise. */
    public void startPush() {
        TPushConnParams p = params;
        if (p == null || p.address == null) {
            notifyConnection(-1);
            return;
        }
        PushClient client = PushClient.getClient();
        client.startConnect(new PushOption(p.address.getHost(), p.address.getPort(), p.token, p.userId));
        notifyConnection(client.isConnected() ? 0 : -1);
    }

    public void stopPush() {
        PushClient.getClient().stopConnect();
    }

    public boolean isConnected() {
        return PushClient.getClient().isConnected();
    }

    /** Sends bytes of a message type; seqId (8 bytes) receives the request's sequence id. Returns 0 when sent. */
    public int sendMsg(int type, byte[] data, byte[] seqId) {
        return PushClient.getClient().sendRequest(new PushRequest.Builder()
                .msgType(type).data(data).seqIdOut(seqId).build());
    }

    public void addConnectionListener(IConnectionRspListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(IConnectionRspListener listener) {
        connectionListeners.remove(listener);
    }

    private void notifyConnection(int ret) {
        for (IConnectionRspListener l : connectionListeners) {
            l.onConnectionRsp(ret);
        }
    }
}
