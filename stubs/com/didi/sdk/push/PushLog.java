// Stand-in for the push SDK's log switch: keeps the level the app sets; messages below it are dropped.
package com.didi.sdk.push;

import android.util.Log;

public final class PushLog {
    private static volatile int level = Log.INFO;

    private PushLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static int getLevel() {
        return level;
    }

    public static void log(int priority, String tag, String msg) {
        if (priority >= level) {
            Log.println(priority, tag, msg);
        }
    }
}
