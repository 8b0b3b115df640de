package com.didichuxing.bigdata.dp.locsdk.common;

/** Receives fused locations. */
public interface DLocationListener {
    void onLocationChanged(DLocation location);
}
