// Stand-in for the recording host's IPC client (the capture that runs in the host's recorder process): no such host runs here, so it is never available and feeds no PCM.
package ipc;

import java.util.concurrent.CopyOnWriteArrayList;

import pcm.PcmFeed;

public final class IpcAudioManager {

    private static final IpcAudioManager INSTANCE = new IpcAudioManager();

    public final CopyOnWriteArrayList<PcmFeed.Listener> listeners = new CopyOnWriteArrayList<>();

    public static IpcAudioManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return false;
    }

    public void startRecording(PcmFeed.Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void stopRecording(PcmFeed.Listener listener) {
        listeners.remove(listener);
    }
}
