// Stand-in for the speech SDK's voice engine (wake word, microphone capture, recognition): the calls the navigation assistant makes on it.
package j6;

import java.util.Map;

public interface VoiceEngine {
    void start(Map params);

    void wakeUp(Map params);

    void pause();

    void stop();

    void unInit();
}
