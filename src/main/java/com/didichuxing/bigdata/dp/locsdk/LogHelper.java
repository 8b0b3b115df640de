package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.io.File;

/** Log calls of the location SDK's older parts; each goes to common.log.LogHelper. */
public final class LogHelper {
    private static final com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper L =
            com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper.INSTANCE;

    private LogHelper() {
    }

    public static void init(Context c) { L.init(c); }
    public static void setLogDir(File dir) { L.setLogDir(dir); }
    public static void setDebugEnabled(boolean b) { L.setDebugEnabled(b); }
    public static void release() { L.release(); }
    public static void log(String m) { L.log(m); }
    public static void forceLog(String m) { L.forceLog(m); }
    public static void forceLog(String m, boolean error) { L.forceLog(m, error); }
    public static void info(String m) { L.info(m); }
    public static void i(String m) { L.i(m); }
    public static void d(String m) { L.d(m); }
    public static void v(String m) { L.v(m); }
    public static void debug(String m) { L.debug(m); }
    public static void logDebug(String m) { L.logDebug(m); }
    public static void logNotice(String m) { L.logNotice(m); }
    public static void dataSource(String m) { L.dataSource(m); }
    public static void logWarn(String m) { L.logWarn(m); }
    public static void logWarning(String m) { L.logWarning(m); }
    public static void error(String m, boolean toFile) { L.error(m, toFile); }
    public static void logException(Throwable e) { L.logException(e); }
}
