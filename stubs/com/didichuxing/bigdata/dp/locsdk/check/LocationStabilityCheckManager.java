// Stand-in for the location SDK's stability checker: runs between start and stop and keeps the driver state it is told.
package com.didichuxing.bigdata.dp.locsdk.check;

public final class LocationStabilityCheckManager {
    public static final LocationStabilityCheckManager INSTANCE = new LocationStabilityCheckManager();

    private volatile boolean running;
    private volatile int driverState = -1;

    private LocationStabilityCheckManager() {
    }

    public void start() { running = true; }

    public void stop() { running = false; }

    public boolean isRunning() { return running; }

    public void onDriverStateChanged(int state) { driverState = state; }

    public int getDriverState() { return driverState; }
}
