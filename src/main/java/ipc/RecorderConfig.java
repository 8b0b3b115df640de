package ipc;

/** Settings a client asks of the recorder; the recorder factory takes it (and currently ignores it). */
public class RecorderConfig {
}
