package detect;

import com.didi.safety.onesdk.OneSdkParam;

import log.Logger;
import tf.CollectManager;
import tf.OneSdkManager;

/** The detection log (on while logging is on), the running flow's params and the frame throttle. */
public final class LogReporter {
    /** Frames arriving within this many milliseconds after one sent to detection are dropped. */
    public static volatile long skipTime;

    private LogReporter() {
    }

    public static boolean isDebug() {
        return Logger.isLogEnabled();
    }

    public static Logger.LogBuilder getLogBuilder() {
        return Logger.getLogBuilder();
    }

    /** The running flow's params; empty ones while none runs. */
    public static OneSdkParam getConfig() {
        CollectManager manager = OneSdkManager.getCollectManager();
        return manager != null ? manager.param : new OneSdkParam();
    }
}
