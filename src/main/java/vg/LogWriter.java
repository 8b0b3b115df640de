package vg;

import ipc.IpcService;

/**
 * Output of vg.LogUtil.
 */
public interface LogWriter {

    void bind(IpcService ipcService);

    /** Writes the parts joined with no separator as one line. */
    void logParts(String... parts);

    void log(String msg);

    void log(String msg, Throwable t);
}
