package com.didi.sdk.business.core.broadorder.model;

import java.io.Serializable;

/** What every broadcast order has: its id and how long it may be grabbed. */
public class BaseBroadOrder implements Serializable {
    public String mOid;
    /** Seconds the order may be grabbed for; 0 means no limit. */
    public int mCountdown;
    /** Local receive time in ms. */
    public long receiveTime;

    public String getOid() {
        return mOid;
    }

    public String getOrderId() {
        return mOid;
    }

    public boolean isExpired() {
        return mCountdown > 0 && receiveTime > 0
                && System.currentTimeMillis() > receiveTime + mCountdown * 1000L;
    }
}
