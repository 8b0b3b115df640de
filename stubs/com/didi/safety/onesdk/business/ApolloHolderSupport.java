// Stand-in for the OneSDK camera capability record: keeps what the Camera2 lookup found (white balance lock, hardware level).
package com.didi.safety.onesdk.business;

public final class ApolloHolderSupport {
    public static volatile boolean awbAvailable;
    public static volatile int hardwareLevel;

    private ApolloHolderSupport() {
    }

    public static void setAwbAvailable(boolean available) {
        awbAvailable = available;
    }

    public static void setHardwareLevel(int level) {
        hardwareLevel = level;
    }
}
