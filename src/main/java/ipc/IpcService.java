package ipc;

/**
 * The recorder's IPC service as seen by the record SDK logger: it hands out the config that log lines go to.
 */
public interface IpcService {

    /** Null when the service has no config yet. */
    IpcConfig getConfig();

    /** Where the record SDK's log lines are written across the process boundary. */
    interface IpcConfig {
        void log(String msg);
    }
}
