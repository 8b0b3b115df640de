package ttscore;

/** Events of one streamed speech task (PlaybackCoordinator, StreamPlayer). */
public interface StreamListener {
    void onTtsPlayStart(int taskId);

    void onTtsPlayComplete(int taskId);

    void onTtsPlayInterrupt(int taskId);

    void onTtsPlayError(int taskId);
}
