// Stand-in for the map SDK's remote log upload: keeps the recorded lines (the last 200) and writes them to the log.
package remotelog;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class RemoteLog {
    public static final int MAX_LINES = 200;
    private static final Deque<String> LINES = new ArrayDeque<>();

    private RemoteLog() {
    }

    public static void record(String tag, String msg) {
        synchronized (LINES) {
            LINES.addLast(tag + ": " + msg);
            while (LINES.size() > MAX_LINES) {
                LINES.removeFirst();
            }
        }
        Log.i("RemoteLog", tag + ": " + msg);
    }

    /** The lines recorded so far, oldest first. */
    public static List<String> lines() {
        synchronized (LINES) {
            return new ArrayList<>(LINES);
        }
    }
}
