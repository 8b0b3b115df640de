// Stand-in for the push SDK's long-link client: an in-process link that keeps the connection state, records
// what is sent and hands each delivered message to the listeners registered for its type.
package com.didi.sdk.push;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.squareup.wire.Wire;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PushClient {
    /** Return codes of sendRequest. */
    public static final int RET_OK = 0;
    public static final int RET_NOT_CONNECTED = -1;

    private static final PushClient CLIENT = new PushClient();

    private final Map<String, List<PushReceiveListener>> listeners = new ConcurrentHashMap<>();
    private final List<PushConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<PushRequest> sent = new CopyOnWriteArrayList<>();
    private final AtomicLong seq = new AtomicLong();
    private volatile PushOption option = new PushOption(null, 0, null, null);
    private volatile boolean connected;

    public static PushClient getClient() {
        return CLIENT;
    }

    public PushOption getOption() {
        return option;
    }

    private volatile boolean servicesRegistered;

    /**
     * Like the SDK, takes the app's registered receive listeners (META-INF/services/
     * com.didi.sdk.push.PushReceiveListener) that carry their own PushKey, once.
     */
    @SuppressWarnings("rawtypes")
    private synchronized void registerServiceListeners() {
        if (servicesRegistered) {
            return;
        }
        servicesRegistered = true;
        for (PushReceiveListener l : java.util.ServiceLoader.load(PushReceiveListener.class, PushClient.class.getClassLoader())) {
            if (l instanceof PushKey) {
                registerMessageListener((PushKey) l, l);
            }
        }
    }

    /** Opens the link with these options (a host and the driver's ticket); connection listeners are told the outcome. */
    public void startConnect(PushOption option) {
        registerServiceListeners();
        this.option = option;
        connected = option != null && option.getHost() != null && !option.getHost().isEmpty()
                && option.getToken() != null && !option.getToken().isEmpty();
        PushConnResult result = new PushConnResult(connected ? 0 : -1,
                option == null ? null : option.getHost(), option == null ? 0 : option.getPort());
        for (PushConnectionListener l : connectionListeners) {
            l.onConnection(result);
        }
    }

    public void stopConnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void registerConnectionListener(PushConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void unregisterConnectionListener(PushConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void registerMessageListener(PushKey key, PushReceiveListener<? extends PushResponse> listener) {
        if (key == null || listener == null) {
            return;
        }
        List<PushReceiveListener> list = listeners.computeIfAbsent(key.generateKey(), k -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterMessageListener(PushKey key, PushReceiveListener<? extends PushResponse> listener) {
        if (key == null) {
            return;
        }
        List<PushReceiveListener> list = listeners.get(key.generateKey());
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Sends upstream; fills seqIdOut (8 bytes, big-endian) with the request's sequence id. */
    public int sendRequest(PushRequest request) {
        if (!connected) {
            return RET_NOT_CONNECTED;
        }
        long id = seq.incrementAndGet();
        if (request.seqIdOut != null) {
            for (int i = 0; i < request.seqIdOut.length && i < 8; i++) {
                request.seqIdOut[i] = (byte) (id >>> (8 * (7 - i)));
            }
        }
        sent.add(request);
        return RET_OK;
    }

    /** Requests sent so far, oldest first. */
    public List<PushRequest> sentRequests() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }

    /**
     * A message arriving on the link: listeners of its message type get the bytes; an app push message is
     * also decoded and given to the listeners of its push type. Returns how many listeners got it.
     */
    @SuppressWarnings("unchecked")
    public int onMessage(int msgType, byte[] seqId, byte[] data) {
        if (!connected) {
            return 0;
        }
        int count = 0;
        List<PushReceiveListener> raw = listeners.get(PushKey.Creator.createPushMsgKey(msgType).generateKey());
        if (raw != null) {
            ByteArrayPushResponse response = new ByteArrayPushResponse(msgType, seqId, data);
            for (PushReceiveListener l : raw) {
                l.onReceive(response);
                count++;
            }
        }
        if (msgType == MsgType.kMsgTypeAppPushMessageReq.getValue() && data != null) {
            PushMsg msg;
            try {
                msg = new Wire().parseFrom(data, PushMsg.class);
            } catch (Exception e) {
                return count;
            }
            int pushType = msg.type == null ? 0 : msg.type;
            List<PushReceiveListener> app = listeners.get(PushKey.Creator.createAppPushMsgKey(pushType).generateKey());
            if (app != null) {
                PushMsgResponse response = new PushMsgResponse(msgType, seqId, data, msg);
                for (PushReceiveListener l : app) {
                    l.onReceive(response);
                    count++;
                }
            }
        }
        return count;
    }

    /** 0 none, 1 IPv4, 2 IPv6, 3 both: from the addresses of the up, non-loopback interfaces. */
    public int localIPStackDetect() {
        boolean v4 = false;
        boolean v6 = false;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (Enumeration<InetAddress> as = ni.getInetAddresses(); as.hasMoreElements(); ) {
                    InetAddress a = as.nextElement();
                    if (a.isLinkLocalAddress()) {
                        continue;
                    }
                    v4 |= a instanceof Inet4Address;
                    v6 |= a instanceof Inet6Address;
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return (v4 ? 1 : 0) | (v6 ? 2 : 0);
    }
}
