package iy;

/** Names of the launch modes that start-up detects (1 launcher, 2 pulled by another app, 3 self-started). */
public final class LaunchMode {

    private LaunchMode() {
    }

    public static String getName(int launchMode) {
        return LaunchConstants.boostModeName(launchMode);
    }
}
