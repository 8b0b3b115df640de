package ipc;

/** Receives the recorder's process statistics: the stage and the event JSON (vg.RecordProcessTracker). */
public interface RecordProcessCallback {

    void onProcess(int process, String json);
}
