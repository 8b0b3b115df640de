package vg;

import ipc.IpcService;

/**
 * Log Wrapper
 */
public class LogUtil {
    /** 统一前缀 */
    public static final String PREFIX = "LogUtil -> ";

    /** LogWriter 单例 */
    public static LogWriter logWriter = null;

    /**
     * 初始化
     *
     * @param ipcService
     *         IpcService
     */
    public static void init(IpcService ipcService) {
        // A null service, or one with no config, leaves the current writer unchanged, so earlier
        // logging keeps working.
        if (ipcService == null) {
            return;
        }
        IpcService.IpcConfig ipcConfig = ipcService.getConfig();
        if (ipcConfig != null) {
            IpcLogWriter writer = new IpcLogWriter(ipcConfig);
            writer.bind(ipcService);
            logWriter = writer;
        }
    }

    /**
     * Every log call is a silent no-op until init has set a writer.
     */
    public static void logParts(String... keyAndValues) {
        if (logWriter != null) {
            logWriter.logParts(keyAndValues);
        }
    }

    public static void log(String msg) {
        if (logWriter != null) {
            logWriter.log(msg);
        }
    }

    public static void log(String msg, Throwable t) {
        if (logWriter != null) {
            logWriter.log(msg, t);
        }
    }
}
