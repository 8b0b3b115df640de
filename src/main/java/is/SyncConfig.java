package is;

import android.content.Context;

/**
 * Whether a tap at some distance from a pickup POI counts as a tap on it: the sensing type is the sensing radius
 * in metres (0 or less: the POI is sensed at any distance).
 */
public final class SyncConfig {

    private SyncConfig() {
    }

    public static boolean checkSensingType(double distance, int sensingType, Context context, String key) {
        return sensingType <= 0 || distance <= sensingType;
    }
}
