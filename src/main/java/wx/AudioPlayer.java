package wx;

/**
 * A player of streamed PCM audio.
 */
public interface AudioPlayer {

    void setParameter(int value);

    void play();

    void pause();

    void stop();

    void release();
}
