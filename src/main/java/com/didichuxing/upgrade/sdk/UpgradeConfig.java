package com.didichuxing.upgrade.sdk;

/**
 * Settings of the upgrade check, set by the app before it asks: the update server's host.
 */
public final class UpgradeConfig {

    /** Scheme and host of the update server, e.g. "https://apm.example"; required for a check. */
    public static volatile String host;

    private UpgradeConfig() {
    }
}
