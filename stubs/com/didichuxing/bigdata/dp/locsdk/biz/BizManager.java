// Stand-in for the location SDK's business-state module: keeps the last driver/order state and tells each listener.
package com.didichuxing.bigdata.dp.locsdk.biz;

import java.util.concurrent.CopyOnWriteArraySet;

public final class BizManager {
    private static final BizManager INSTANCE = new BizManager();

    private final CopyOnWriteArraySet<BizStateListener> listeners = new CopyOnWriteArraySet<>();
    private volatile BizState state;

    private volatile android.content.Context appContext;

    public static BizManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context of the location manager that starts it. */
    public void init(android.content.Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public void addListener(BizStateListener l) {
        if (l != null) listeners.add(l);
    }

    public void removeListener(BizStateListener l) {
        listeners.remove(l);
    }

    public void addStateListener(BizStateListener l) {
        addListener(l);
    }

    public void removeStateListener(BizStateListener l) {
        removeListener(l);
    }

    public BizState getState() {
        return state;
    }

    /** Records the state and tells every listener. */
    public void setState(BizState state, String driverId, String orderId) {
        this.state = state;
        for (BizStateListener l : listeners) {
            l.onBizStateChanged(state, driverId, orderId);
        }
    }
}
