// Stand-in for the push SDK's manager of the push channels (own long link and vendor pushes): keeps the channel state and hands each delivered push to the app's registered gn.PushHandler; pushes that come before the channels start are held until pulled.
package com.didi.sdk.push.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import gn.PushHandler;
import serviceloader.ServiceLoader;

public class DPushManager {
    private static final DPushManager INSTANCE = new DPushManager();

    private volatile Context context;
    private volatile boolean configured;
    private volatile boolean started;
    private volatile boolean connected;
    /** Pushes delivered before the channels started: kind (0 pass-through, 1 notify, 2 click), body, type. */
    private final List<String[]> held = new ArrayList<>();

    public static DPushManager getInstance() {
        return INSTANCE;
    }

    public void initPushConfig(Context context) {
        this.context = context.getApplicationContext();
        configured = true;
    }

    public void initPush(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        started = configured;
    }

    /** Binds the channels to the signed-in account; they connect once started. */
    public void connectAccount(Context context) {
        connected = started;
    }

    public void startPush() {
        started = configured;
        connected = started;
    }

    public void stopPush() {
        started = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** A vendor channel delivers a pass-through message (no notification shown by the channel). */
    public boolean deliverPassThrough(String body, String pushType) {
        PushHandler handler = handler();
        if (handler == null) {
            hold("0", body, pushType);
            return false;
        }
        handler.onPassThroughArrive(context, body, pushType);
        return true;
    }

    /** A vendor channel showed a notification of its own for this push. */
    public boolean deliverNotifyArrive(String body, String pushType) {
        PushHandler handler = handler();
        if (handler == null) {
            hold("1", body, pushType);
            return false;
        }
        handler.onNotifyArrive(context, body, pushType);
        return true;
    }

    /** The driver tapped a vendor channel's notification. */
    public boolean deliverClick(String body, String pushType) {
        PushHandler handler = handler();
        if (handler == null) {
            hold("2", body, pushType);
            return false;
        }
        handler.onClick(context, body, pushType);
        return true;
    }

    private synchronized void hold(String kind, String body, String pushType) {
        held.add(new String[]{kind, body, pushType});
    }

    /** Delivers the held pushes, once the channels have started; false while they have not. */
    public boolean pullHeld() {
        if (handler() == null) {
            return false;
        }
        List<String[]> pulled;
        synchronized (this) {
            pulled = new ArrayList<>(held);
            held.clear();
        }
        for (String[] push : pulled) {
            if ("0".equals(push[0])) {
                deliverPassThrough(push[1], push[2]);
            } else if ("1".equals(push[0])) {
                deliverNotifyArrive(push[1], push[2]);
            } else {
                deliverClick(push[1], push[2]);
            }
        }
        return true;
    }

    /** Pushes arrive only on a started channel with a context. */
    private PushHandler handler() {
        if (!started || context == null) {
            return null;
        }
        return ServiceLoader.load(PushHandler.class).get();
    }
}
