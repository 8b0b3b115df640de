// Stand-in for the location SDK's business-state module: a listener of state changes.
package com.didichuxing.bigdata.dp.locsdk.biz;

public interface BizStateListener {
    /** The state, and two ids of the change (driver and order, or event code and trace id). */
    void onBizStateChanged(BizState state, String first, String second);
}
