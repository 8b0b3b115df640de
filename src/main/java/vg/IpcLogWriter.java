package vg;

import androidx.annotation.NonNull;

import ipc.IpcService;

/**
 * 基于 IPC 的 LogWriter
 */
public class IpcLogWriter implements LogWriter
{
    /**
     * 初始化，传入基本要素
     *
     * @param config
     *         IpcConfig
     */
    public IpcLogWriter(@NonNull IpcService.IpcConfig config) {
        this.config = config;
    }

    /**
     * Binding does nothing; all output goes through the config passed to the constructor.
     */
    @Override
    public void bind(IpcService ipcService) {
    }

    @Override
    public void logParts(String... parts) {
        // Any failure while joining or writing is swallowed, so a logging call never throws to its
        // caller.
        try {
            StringBuffer log = new StringBuffer();
            for (String part : parts) {
                log.append(part);
            }
            config.log(log.toString());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    @Override
    public void log(String msg) {
        config.log(msg);
    }

    @Override
    public void log(String msg, Throwable t) {
        // Appends the throwable's message to msg with no separator; a null t throws here, and
        // unlike logParts nothing is caught.
        config.log(msg+t.getLocalizedMessage());
    }

    /** IPC Config */
    public IpcService.IpcConfig config;
}
