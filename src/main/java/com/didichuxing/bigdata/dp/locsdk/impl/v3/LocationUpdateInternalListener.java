package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

/**
 * Internal callback for strategy results; each call carries the execution delay.
 */
public interface LocationUpdateInternalListener {

    /**
     * 定位结果回调
     * @param delay 执行延时
     */
    void onLocationUpdate(DIDILocation location, long delay);

    /**
     * 定位失败回调
     * @param delay 执行延时
     */
    void onError(ErrInfo error, long delay);
}
