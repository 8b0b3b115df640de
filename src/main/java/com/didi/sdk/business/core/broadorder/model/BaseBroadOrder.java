package com.didi.sdk.business.core.broadorder.model;

import java.io.Serializable;

/** What every broadcast order has: its id. */
public class BaseBroadOrder implements Serializable {
    public String mOid;

    public String getOid() {
        return mOid;
    }
}
