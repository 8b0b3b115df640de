package e6;

import android.os.Handler;

/** The voice assistant's panel as DidiVoiceViewPresenter drives it. */
public interface VoiceView extends VoiceViewHolder {
    void showWakeup(CharSequence wakeupText);

    void showListening();

    void showListenTip(String listenTip);

    void showThinking(String thinkingText);

    void showSpeaking();

    void showSpeakingException(String speakText);

    void showTip(String tip, boolean showWave);

    void setSoundLevel(float soundLevel);

    void setPendingCount(int pendingCount);

    Handler getHandler();
}
