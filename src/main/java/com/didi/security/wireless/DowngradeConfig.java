package com.didi.security.wireless;

/** Downgrade flags from the network config: whole SDK, or the device token only. Both off by default. */
public class DowngradeConfig {
    public boolean isWsgDowngrade;
    public boolean isDeviceTokenDowngrade;
}
