package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

/** A business listener with its update option, and when LocCenter last told it a fix. */
public class LocationListenerWrapper {

    public final DIDILocationListener listener;
    public final DIDILocationUpdateOption option;
    /** elapsedRealtime of the last fix handed to the listener; 0 before the first. */
    public long lastNotifyTime;

    public LocationListenerWrapper(@NonNull DIDILocationListener listener, @NonNull DIDILocationUpdateOption option) {
        this.listener = listener;
        this.option = option;
    }

    public DIDILocationListener getListener() {
        return listener;
    }

    public DIDILocationUpdateOption getOption() {
        return option;
    }
}
