package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.RecoveryManager;

/** Brings back the broadcast order that a former process had saved (once, when no order is in service). */
public class BroadOrderRecovery implements RecoveryManager.Recovery {

    @Override
    public void recover() {
        BroadOrderManager.getInstance().recoverOrder(null);
    }
}
