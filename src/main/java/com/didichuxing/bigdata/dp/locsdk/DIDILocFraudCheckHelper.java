package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.Nullable;

/**
 * 作弊功能处理类
 */
public class DIDILocFraudCheckHelper {
    public StackTraceElement[] stackTrace;
    public long timestamp;
    public Location location;
    public static final long UPDATE_DETAL_TIME = 30 * 1000;

    public static class SingletonHolder {
        public static final DIDILocFraudCheckHelper instance = new DIDILocFraudCheckHelper();

        private SingletonHolder() {
        }
    }

    private DIDILocFraudCheckHelper() {
    }


    public static DIDILocFraudCheckHelper getInstance() {
        return SingletonHolder.instance;
    }


    public boolean isExpired() {
        // A never-updated instance has timestamp 0, so it reports expired.
        return System.currentTimeMillis() - timestamp > UPDATE_DETAL_TIME;
    }

    public void update(StackTraceElement[] stacks, Location loc) {
        this.stackTrace = stacks;
        this.location = loc;
        // The fields are written without synchronization, so a concurrent reader may see the new
        // stack with the old location or time.
        this.timestamp = System.currentTimeMillis();
    }

    @Nullable
    public Location getLocation() {
        return location;
    }

    @Nullable
    public StackTraceElement[] getLastStackTrace() {
        return stackTrace;
    }
}
