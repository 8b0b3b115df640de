package voice;

import java.util.Map;

/**
 * Lifecycle of a voice session; start and wakeUp take optional parameter maps.
 */
public interface VoiceController
{

    public void start(Map params);

    public void cancel();

    public void release();

    public void stop();

    public void wakeUp(Map params);
}
