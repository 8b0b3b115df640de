package transport;

/** Plays a prompt of the transport capture page, named by its audio file. */
public interface AudioCallback {
    void playAudio(String audioName);
}
