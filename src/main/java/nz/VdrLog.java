package nz;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/** The VDR module's log: its lines go to the location SDK's log under the "VDR" mark. */
public final class VdrLog {
    private static final VdrLog INSTANCE = new VdrLog();

    private VdrLog() {
    }

    public static VdrLog getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        LogHelper.info("[VDR] " + msg);
    }
}
