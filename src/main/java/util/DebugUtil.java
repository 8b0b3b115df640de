package util;

import v0.BuildUtil;

/** Whether checks that stop a debug build apply (the running app is debuggable). */
public final class DebugUtil {

    private DebugUtil() {
    }

    public static boolean isDebug() {
        return BuildUtil.isDebug();
    }
}
