package util;

import android.util.Log;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;

import keep.KeepClass;
import keep.KeepField;
import remotelog.RemoteLog;

@KeepClass
public class HawaiiCrash {
    @KeepField
    public static final String OMEGA_CRASH = "hawaii_crash";

    /**
     * Record crash info to HWLog & RemoteLog
     */
    public static void report(Exception exp) {
        // A null exception is replaced by a fresh one so a stack trace of the call site is still
        // logged.
        String stackTrace = Log.getStackTraceString(exp == null ? new Exception() : exp);
        HWLog.error(OMEGA_CRASH, stackTrace);
        RemoteLog.record(OMEGA_CRASH, stackTrace);

        // 开关打开时直接抛出异常
        if (ApolloHawaii.isHawaiiLogCrashOpen()) {
            // The exception is logged before this throw, so turning the switch on adds a crash
            // without losing the record.
            throw new RuntimeException(exp);
        }
    }
}
