package util;

/** Switches shared by the map router's views. */
public final class CommonUtils {
    private static boolean debugMode;

    private CommonUtils() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
