package l1;

import java.util.Arrays;

/**
 * 用来统计 vdr 各错误码出现的次数
 */
public class VdrErrorStats {

    public static final long OMEGA_UPLOAD_SAMPLE_TIME_MS = 15 * 60 * 1000;
    public static long lastOmegaUploadTime = 0;
    /**
     * Four counters, one per error-code slot, shared statically.
     */
    public static int[] vdrErrorCodeCountArray = new int[4];

    public static boolean justLostEskf;

    public static void resetErrorCounts() {
        Arrays.fill(VdrErrorStats.vdrErrorCodeCountArray, 0);
    }

    /**
     * Returns true when any counter is positive.
     */
    public static boolean hasVdrErrors() {
        if (VdrErrorStats.vdrErrorCodeCountArray == null) {
            return false;
        }

        for (int i = 0; i < VdrErrorStats.vdrErrorCodeCountArray.length; i++) {
            if (VdrErrorStats.vdrErrorCodeCountArray[i] > 0) {
                return true;
            }
        }

        return false;
    }
}
