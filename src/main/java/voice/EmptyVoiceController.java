package voice;

import java.util.Map;

/**
 * No-op controller, so callers can hold a VoiceController without null checks when no speech
 * engine is available.
 */
public class EmptyVoiceController implements VoiceController
{
    @Override
    public void start(Map params)
    {

    }

    @Override
    public void wakeUp(Map params)
    {

    }

    @Override
    public void stop()
    {

    }

    @Override
    public void cancel()
    {

    }

    @Override
    public void release()
    {

    }
}
