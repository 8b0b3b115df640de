package ipc;

/** The client session a recorder works for. */
public interface IpcSession {
}
