package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Callback for a single DIDILocation delivered as the first fix.
 */
interface FirstLocationListener {
    void onLocation(DIDILocation loc);
}
