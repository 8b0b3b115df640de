package logger;

import java.io.File;

/**
 * Names the log file that the record writer should have open and says when it must switch.
 */
public abstract class LogFileManager {

    private long startTime;
    private String openedPath;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /** The file records go to now. */
    public abstract String getFilePath();

    /**
     * True when the writer must open the current file: on the first call, and whenever the current
     * file is another than the one last handed out (e.g. the day changed).
     */
    public synchronized boolean needsNewFile(File current) {
        String path = getFilePath();
        if (path.equals(openedPath) && current != null && path.equals(current.getPath())) {
            return false;
        }
        openedPath = path;
        return true;
    }

    /** The record writer holds the open file; this manager keeps no stream of its own to release. */
    public void close() {
    }
}
