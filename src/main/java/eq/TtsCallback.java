package eq;

/** What the offline synthesizer reports of each task it plays (TtsPlayer, TextToSpeechSynthesizer). */
public interface TtsCallback {
    void onStart(int taskId);

    void onProgress(int taskId, byte[] data, int len);

    void onFinish(int taskId);

    void onStop(int taskId);

    void onError(int taskId);
}
