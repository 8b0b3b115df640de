// Stand-in for the wanxiang jolt library's detection state kept across points: the warning point the driver is in and the last alert.
package com.kuaidadi.wanxiang.jolt.bean;

public class BicycleMonitorContext {
    public DrivingWarnData currentWarn;
    public GeoLocation lastAlertGeo;
    public int lastWarnType;

    public GeoLocation getLastAlertGeo() {
        return lastAlertGeo;
    }

    public int getLastWarnType() {
        return lastWarnType;
    }
}
