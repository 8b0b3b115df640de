package voice;

/**
 * Events from the speech engine; every method is called on whatever thread the engine reports on.
 */
public interface VoiceCallback
{

    public void onReady();

    public void onRecordEnd();

    public void onPartialResult(String result);

    public void onVolume(float volume);

    public void onAsrStart(Object data);

    public void onAsrResult(Object data);

    public void onError(int errorCode);

    public void onWakeUp();
}
