package p5;

/** The navigation side of the voice assistant as its facade (voice.VoiceAssistant) drives it. */
public interface VoiceAssistant {
    void manualWakeUp();

    void manualWakeUp(boolean reset);

    void multiTurnWakeUp();

    void cancel();

    void pause();

    void restart();

    void stop();

    void unInit();

    void destroy();
}
