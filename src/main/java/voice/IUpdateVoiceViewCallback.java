package voice;

/** The voice assistant's session events, which the app's voice views follow. */
public interface IUpdateVoiceViewCallback {
    void thinkingIntent(String thinkingIntent, String sid);

    void readyToListening();

    void onPendingCountChanged(int count);

    void wakeUp(boolean isVoiceWake, PlayListener playListener);

    boolean hasUiListener();

    void showText(String text);

    void audioPermissionForbiddenInCallState(boolean isForbidden);

    void audioPermissionForbidden(boolean isForbidden);

    void onVolumeChanged(float col);

    void closeVoiceView();
}
