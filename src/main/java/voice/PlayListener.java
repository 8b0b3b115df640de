package voice;

/** Told when the assistant's wake reply has been played. */
public interface PlayListener {
    void onPlayDone();
}
