package q30;

/** Plays a prompt of the car-face capture view, named by its audio file. */
public interface VoicePlayer {
    void play(String audioName);
}
