// Stand-in for the map settings SDK's host switch: whether its requests go to the primary or the secondary hosts.
package com.didi.map.setting.sdk;

public final class SettingHostSwitch {
    private static volatile boolean primary = true;

    private SettingHostSwitch() {
    }

    public static void switchToPrimary() {
        primary = true;
    }

    public static void switchToSecondary() {
        primary = false;
    }

    public static boolean isPrimary() {
        return primary;
    }
}
