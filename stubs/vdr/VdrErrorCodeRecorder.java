// Stand-in for the VDR engine's error-code counter: counts per code (0 normal, 1 IMU time jump, 2 IMU not fixed, 3 filter check failed).
package vdr;

public final class VdrErrorCodeRecorder {
    public static final int[] vdrErrorCodeCountArray = new int[4];
    public static long lastOmegaUploadTime;

    private VdrErrorCodeRecorder() {
    }

    /** Counts one engine result code (unknown codes are ignored). */
    public static synchronized void record(int code) {
        if (code >= 0 && code < vdrErrorCodeCountArray.length) {
            vdrErrorCodeCountArray[code]++;
        }
    }

    /** Something was counted. */
    public static synchronized boolean isValid() {
        for (int n : vdrErrorCodeCountArray) {
            if (n > 0) return true;
        }
        return false;
    }

    public static synchronized void reset() {
        java.util.Arrays.fill(vdrErrorCodeCountArray, 0);
    }
}
