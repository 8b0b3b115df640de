package d70;

import android.content.Context;

/** The ID-card reader's settings and the state of its reads, shared by the reader's classes. */
public final class EidParams {
    /** Length of a device or card serial number at the end of the request id. */
    public static final int SN_LENGTH = 17;

    public static Context context;
    public static boolean enabled = true;
    public static boolean released;
    public static boolean readPicture;
    public static boolean getDataFromSdk;
    public static int deviceType = -1;
    public static String deviceSn;
    public static String cardSn;
    /** The request id of the current read; its tail is the device (or card) serial number. */
    public static String mreqId = "";
    /** The key the eID cloud hands the reader for its uploads; none is held here. */
    public static String key;
    public static int readTimeout = 8;
    public static int readLength = 128;
    public static int readCount;
    /** When the last card read began (ms); 0 before any. */
    public static long lastReadTime;

    private EidParams() {
    }

    /** Where the serial number starts in the request id. */
    public static int getSnOffset() {
        return Math.max(0, mreqId.length() - SN_LENGTH);
    }
}
