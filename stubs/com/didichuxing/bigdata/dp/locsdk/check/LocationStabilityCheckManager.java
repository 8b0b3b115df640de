// Stand-in for the location SDK's stability checker (its checks run in the SDK's engine, not here): started, stopped and told the driver state.
package com.didichuxing.bigdata.dp.locsdk.check;

public final class LocationStabilityCheckManager {
    public static final LocationStabilityCheckManager INSTANCE = new LocationStabilityCheckManager();

    private LocationStabilityCheckManager() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void onDriverStateChanged(int state) {
    }
}
