package voice;

import ui.AssistantHost;
import ui.TitleView;

/**
 * No-op implementation of every callback method; subclasses override only the events they need.
 * The host and title view are stored but not used here.
 */
public class EmptyVoiceCallback implements VoiceCallback
{
    public AssistantHost host;
    public TitleView titleView;

    public EmptyVoiceCallback(AssistantHost host, TitleView titleView) {
        this.host = host;
        this.titleView = titleView;
    }

    @Override
    public void onReady()
    {

    }

    @Override
    public void onRecordEnd()
    {

    }

    @Override
    public void onPartialResult(String text)
    {

    }

    @Override
    public void onVolume(float volume)
    {

    }

    @Override
    public void onAsrStart(Object data)
    {

    }

    @Override
    public void onAsrResult(Object data)
    {

    }

    @Override
    public void onError(int errorCode)
    {

    }

    @Override
    public void onWakeUp()
    {

    }
}
