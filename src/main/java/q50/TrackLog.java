package q50;

import android.util.Log;

/** Log lines of the safety tracker's checkers. */
public final class TrackLog {
    private TrackLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
