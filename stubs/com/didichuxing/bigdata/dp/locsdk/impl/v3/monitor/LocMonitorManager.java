// Stand-in for the location SDK's location monitor: counts the changed fixes and keeps the last one with its arrival time.
package com.didichuxing.bigdata.dp.locsdk.impl.v3.monitor;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class LocMonitorManager {

    public final Context appContext;
    public volatile int count;
    public volatile DIDILocation last;
    public volatile long lastElapsed;

    public LocMonitorManager(Context context) {
        this.appContext = context;
    }

    public void onLocation(DIDILocation location) {
        count++;
        last = location;
        lastElapsed = SystemClock.elapsedRealtime();
    }
}
