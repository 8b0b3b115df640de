package eq;

/** Events of one queued speech task, as TtsManager relays them to the caller's SpeakCallback. */
public interface TtsTaskCallback {
    void onStart(int taskId);

    void onComplete(int taskId);

    void onCancel(int taskId);

    void onProgress(int index);

    void onResult(boolean isSal);
}
