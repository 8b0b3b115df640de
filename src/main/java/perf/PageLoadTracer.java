package perf;

import android.os.SystemClock;

/** When the loading of the page now opening began (uptime milliseconds), for its load-time events. */
public final class PageLoadTracer {

    private static volatile long beginTime;

    private PageLoadTracer() {
    }

    public static void begin() {
        beginTime = SystemClock.uptimeMillis();
    }

    public static long getBeginTime() {
        return beginTime;
    }
}
