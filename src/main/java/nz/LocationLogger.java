package nz;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/** The location module's own log: its lines go to the location SDK's log under the "LOC" mark. */
public final class LocationLogger {
    private static final LocationLogger INSTANCE = new LocationLogger();

    private LocationLogger() {
    }

    public static LocationLogger getInstance() {
        return INSTANCE;
    }

    public void write(String msg) {
        LogHelper.info("[LOC] " + msg);
    }
}
