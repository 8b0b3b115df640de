package com.didichuxing.bigdata.dp.locsdk.impl.v3;

public class GnssDataOmegaUtils {
    public static final String OG_GNSS_INTERRUPTION = "pub_sensor_interruption_bt";
    /**
     * 15 minutes, 900000 ms.
     */
    public static final long OG_UPLOAD_SAMPLE_TIME_MS = 15 * 60000;

    /**
     * gnss数据完整率统计
     */
    public static long lastOmegaUploadTime = 0;
    public static int gnssRealNumber = 0;
    /**
     * 900 is one sample per second over the 15-minute window.
     */
    public static int gnssExpectNumber = 900;

    public static void resetRealNumber() {
        gnssRealNumber = 0;
    }
}
